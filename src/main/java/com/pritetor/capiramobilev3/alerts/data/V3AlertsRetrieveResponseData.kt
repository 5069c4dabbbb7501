package com.pritetor.capiramobilev3.alerts.data

import com.google.gson.annotations.SerializedName

/**
 * Payload of the retrieval reply: the device id and its Alerts, with alerts defaulting to an empty
 * list.
 */
data class V3AlertsRetrieveResponseData(
    @SerializedName("device_id")
    var deviceId: String? = null,

    @SerializedName("alerts")
    var alerts: List<Alerts> = emptyList()
)
