/*
 * Gson-serializable record describing a failed web service call and the device it came from, with
 * each JSON key set by @SerializedName. Only deviceID must be supplied; every other field defaults
 * to an empty string or 0, so a partly filled record still serializes.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * The isTimeoutError and isHighPriority flags are held as Int rather than Boolean, so they
 * serialize as numbers and default to 0.
 */
data class V3ErrorLogRequestParameters(
        @SerializedName("device_id")            var deviceID:           String,
        @SerializedName("device_name")          var deviceName:         String = "",
        @SerializedName("device_model")         var deviceModel:        String = "",
        @SerializedName("device_os")            var deviceOS:           String = "",
        @SerializedName("device_os_version")    var deviceOSVersion:    String = "",
        @SerializedName("device_app_version")   var deviceAppVersion:   String = "",
        @SerializedName("http_status_code")     var httpStatusCode:     Int = 0,
        @SerializedName("ws_url")               var wsUrl:              String = "",
        @SerializedName("post_params_string")   var postParamsString:   String = "",
        @SerializedName("response_string")      var responseString:     String = "",
        @SerializedName("error_stack_string")   var errorStackString:   String = "",
        @SerializedName("is_timeout_error")     var isTimeoutError:     Int = 0,
        @SerializedName("is_high_priority")     var isHighPriority:     Int = 0
)
