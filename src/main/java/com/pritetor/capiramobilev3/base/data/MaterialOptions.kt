/*
 * Same shape as LocationOptions: labels plus string values, empty when absent.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class MaterialOptions(
    @SerializedName("labels") var labels: CustomText? = null,
    @SerializedName("values") var values: List<String> = arrayListOf()
)
