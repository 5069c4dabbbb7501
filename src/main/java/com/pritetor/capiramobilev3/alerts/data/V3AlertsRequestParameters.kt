/*
 * Request body carrying the device's details, Firebase token and topic ids, which Gson writes
 * under the snake_case keys.
 */
package com.pritetor.capiramobilev3.alerts.data

import com.google.gson.annotations.SerializedName

/**
 * deviceID and topicIds have no defaults, so callers must always supply them; every other field
 * falls back to an empty string.
 */
data class V3AlertsRequestParameters(
    @SerializedName("device_id")
    var deviceID: String,

    @SerializedName("device_name")
    var deviceName: String = "",

    @SerializedName("device_model")
    var deviceModel: String = "",

    @SerializedName("device_os")
    var deviceOS: String = "",

    @SerializedName("device_os_version")
    var deviceOSVersion: String = "",

    @SerializedName("device_app_version")
    var deviceAppVersion: String = "",

    @SerializedName("firebase_token")
    var firebaseToken: String = "",

    @SerializedName("topic_ids")
    var topicIds: List<String>
)
