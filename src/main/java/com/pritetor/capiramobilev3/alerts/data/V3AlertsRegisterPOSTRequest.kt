/*
 * Request body for an alerts register POST, sent as JSON through Gson.
 */
package com.pritetor.capiramobilev3.alerts.data

import com.google.gson.annotations.SerializedName

/**
 * Locale falls back to "en_US" only when the caller omits it.
 */
data class V3AlertsRegisterPOSTRequest(
    @SerializedName("appcode")
    var appcode: String,

    @SerializedName("libcode")
    var libcode: String,

    @SerializedName("locale")
    var locale: String? = "en_US",


    @SerializedName("parameters")
    var parameters: V3AlertsRequestParameters
)
