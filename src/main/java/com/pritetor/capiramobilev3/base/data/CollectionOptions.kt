/*
 * Pairs optional CustomText labels with a list of string values that defaults to empty rather than
 * null.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class CollectionOptions(

    @SerializedName("labels")
    var labels: CustomText? = null,

    @SerializedName("values")
    var values: List<String> = ArrayList()
)
