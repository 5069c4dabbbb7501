/*
 * Reply to an alerts register call: status code and message, response data, and a list of debug
 * strings.
 */
package com.pritetor.capiramobilev3.alerts.data

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so any key the server omits reads as null.
 */
data class V3AlertsRegisterResponse(
    @SerializedName("statusCode")
    var statusCode: String? = null,

    @SerializedName("statusMessage")
    var statusMessage: String? = null,

    @SerializedName("responseData")
    var responseData: V3AlertsRequestResponseData? = null,

    @SerializedName("debugData")
    var debugData: List<String>? = null
)
