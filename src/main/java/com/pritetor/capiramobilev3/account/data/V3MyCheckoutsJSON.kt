/*
 * Holds a parsed checkouts response: a status code and message, the payload in responseData, and
 * debug strings. Each field is nullable, since a key missing from the JSON is left null.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

data class V3MyCheckoutsJSON(
    @SerializedName("statusCode")
    var statusCode: String?,
    @SerializedName("statusMessage")
    var statusMessage: String?,
    @SerializedName("responseData")
    var responseData: MyCheckoutsResponseData?,
    @SerializedName("debugData")
    var debugData: List<String>?
)
