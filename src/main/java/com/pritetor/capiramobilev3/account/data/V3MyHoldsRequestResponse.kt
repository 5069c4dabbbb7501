/*
 * A reply envelope like V3MyHoldsJSON, but its payload also carries success, message and volumes.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

/**
 * Only statusCode lacks a default, so it must be given when built in Kotlin.
 */
data class V3MyHoldsRequestResponse(
    @SerializedName("statusCode")
    var statusCode: String?,
    @SerializedName("statusMessage")
    var statusMessage: String? = null,
    @SerializedName("responseData")
    var responseData: V3MyHoldsRequestResponseData? = null,
    @SerializedName("debugData")
    var debugData: List<String>? = null
)
