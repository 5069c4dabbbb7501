/*
 * Gson model of the whole event search reply, wrapping the page data with status fields and debug
 * strings.
 */
package com.pritetor.capiramobilev3.events.data

import com.google.gson.annotations.SerializedName

data class V3EventSearchJSON(
    @SerializedName("statusCode")
    var statusCode: String? = null,

    @SerializedName("statusMessage")
    var statusMessage: String? = null,

    @SerializedName("responseData")
    var responseData: V3EventResponseData? = null,

    @SerializedName("debugData")
    var debugData: List<String>? = null
)
