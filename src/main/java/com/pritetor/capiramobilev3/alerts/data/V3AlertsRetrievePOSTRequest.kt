/*
 * Request body for retrieving alerts, nesting the device parameters under the parameters key.
 */
package com.pritetor.capiramobilev3.alerts.data

import com.google.gson.annotations.SerializedName

/**
 * locale defaults to en_US and, being nullable, may also be set to null.
 */
data class V3AlertsRetrievePOSTRequest(
    @SerializedName("appcode")
    var appcode: String,

    @SerializedName("libcode")
    var libcode: String,

    @SerializedName("locale")
    var locale: String? = "en_US",

    @SerializedName("parameters")
    var parameters: V3AlertsRetrieveParameters
)
