/*
 * A Gson model pairing sort labels with a list of sort values.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class SortOptions (
    @SerializedName("labels")
    var labels: CustomText? = null,
    @SerializedName("values")
    var values: MutableList<String> = mutableListOf()
)
