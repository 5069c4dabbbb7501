/*
 * Holds the single device_id value nested in the retrieval request.
 */
package com.pritetor.capiramobilev3.alerts.data

import com.google.gson.annotations.SerializedName

data class V3AlertsRetrieveParameters(
    @SerializedName("device_id")
    var deviceID: String
)
