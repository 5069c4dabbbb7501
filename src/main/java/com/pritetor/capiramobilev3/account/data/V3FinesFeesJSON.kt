/*
 * Wraps the fines and fees response in the same four-key envelope as the summary. None of its
 * parameters has a default, so Kotlin callers must pass all four.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

data class V3FinesFeesJSON(
    @SerializedName("statusCode")
    var statusCode: String?,
    @SerializedName("statusMessage")
    var statusMessage: String?,
    @SerializedName("responseData")
    var responseData: FinesFeesResponseData?,
    @SerializedName("debugData")
    var debugData: List<String>?
)
