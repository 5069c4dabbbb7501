/*
 * Wraps the account summary response: string status code and message, the summary payload, and
 * debug strings. Kotlin names the payload summaryResponseData although its JSON key is
 * "responseData".
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

data class V3AccountSummaryJSON(
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("statusMessage")
    var statusMessage: String? = null,
    @SerializedName("responseData")
    var summaryResponseData: V3AccountSummaryResponseData? = null,
    @SerializedName("debugData")
    var debugData: ArrayList<String>? = null
)
