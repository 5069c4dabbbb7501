/*
 * One reading-history item as Gson reads it, with snake_case JSON keys mapped to camelCase
 * properties.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

/**
 * The is_ flags arrive as Int rather than Boolean, and dates and renewals_remaining stay raw
 * strings; every property defaults to null, so an absent key leaves it null.
 */
data class V3ReadingHistoryResult(
    @SerializedName("is_renewable") var isRenewable: Int? = null,
    @SerializedName("renewals_remaining") var renewalsRemaining: String? = null,
    @SerializedName("date_due") var dateDue: String? = null,
    @SerializedName("date_checked_out") var dateCheckedOut: String? = null,
    @SerializedName("is_overdue") var isOverdue: Int? = null,
    @SerializedName("source") var source: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("author") var author: String? = null,
    @SerializedName("record_id") var recordId: String? = null,
    @SerializedName("publisher") var publisher: String? = null,
    @SerializedName("material") var material: String? = null,
    @SerializedName("cover_image") var coverImage: String? = null,
    @SerializedName("is_requestable") var isRequestable: Int? = null
)
