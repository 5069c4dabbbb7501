/*
 * Payload of a reading-history reply: a patron string plus the list of item records.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

data class V3ReadingHistoryResponseData(
    @SerializedName("patron") var patron: String? = null,
    @SerializedName("items") var items: List<V3ReadingHistoryResult>? = null
)
