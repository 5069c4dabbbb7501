/*
 * Gson-mapped option with a webservice parameter, a multi-select flag kept as Int, labels, and a
 * mutable values list that starts empty.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class Options(
    @SerializedName("webservice_parameter")
    var webserviceParameter: String? = null,
    @SerializedName("multi_select")
    var multiSelect: Int? = null,
    @SerializedName("labels")
    var labels: CustomText? = null,
    @SerializedName("values")
    var values: MutableList<String> = mutableListOf<String>()
)
