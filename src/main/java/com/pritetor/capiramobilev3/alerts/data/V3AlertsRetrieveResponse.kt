/*
 * Envelope of the alerts retrieval reply, holding status, payload and debug lines.
 */
package com.pritetor.capiramobilev3.alerts.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null.
 */
data class V3AlertsRetrieveResponse(
    @SerializedName("statusCode")
    var statusCode: String? = null,

    @SerializedName("statusMessage")
    var statusMessage: String? = null,

    @SerializedName("responseData")
    var responseData: V3AlertsRetrieveResponseData? = null,

    @SerializedName("debugData")
    var debugData: ArrayList<String>? = null
)
