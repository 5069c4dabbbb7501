/*
 * Gson maps JSON "labels" to CustomText and "values" to strings, defaulting to null and empty.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class AudienceOptions(
    @SerializedName("labels")
    var labels: CustomText? = null,
    @SerializedName("values")
    var values: List<String> = arrayListOf()
)
