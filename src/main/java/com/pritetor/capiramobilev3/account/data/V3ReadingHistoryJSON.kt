/*
 * Gson maps the reading-history reply envelope onto this class through the @SerializedName keys,
 * with the payload nested in responseData.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

data class V3ReadingHistoryJSON(
    @SerializedName("statusCode") var statusCode: String? = null,
    @SerializedName("statusMessage") var statusMessage: String? = null,
    @SerializedName("responseData") var responseData: V3ReadingHistoryResponseData? = null,
    @SerializedName("debugData") var debugData: List<String>? = null
)
