/*
 * A generic envelope that Gson fills from a reply: status strings, a typed payload read from
 * responseData, and debug lines.
 */
package com.pritetor.capiramobilev3.model.network

import com.google.gson.annotations.SerializedName

/**
 * Each field stays null when its key is absent.
 */
data class NetworkResponse<ResponseData> (
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("statusMessage")
    var statusMessage: String? = null,
    @SerializedName("responseData")
    var data: ResponseData? = null,
    @SerializedName("debugData")
    var debug: ArrayList<String>? = null
)
