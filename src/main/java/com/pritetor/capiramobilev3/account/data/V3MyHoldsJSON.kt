/*
 * Gson maps each JSON key named in SerializedName onto a field of this envelope: a status code,
 * message, debug strings and a holds payload.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

/**
 * statusCode has no default, so Kotlin callers must pass it, while the other fields may stay null.
 */
data class V3MyHoldsJSON(
    @SerializedName("statusCode")
    var statusCode: String?,
    @SerializedName("statusMessage")
    var statusMessage: String? = null,
    @SerializedName("responseData")
    var responseData: V3MyHoldsResponseData? = null,
    @SerializedName("debugData")
    var debugData: List<String>? = null
)
