/*
 * Wraps one log entry with details of the sending device, mapped to snake_case JSON keys by Gson.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Only deviceID and LogParams lack defaults, so both must be passed when constructing an instance.
 */
data class V3LogRequestParameters(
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

    @SerializedName("log")
    var LogParams: V3LogParameters
)
