/*
 * Describes one checked-out item as read from JSON: its renewal state, due and checkout dates,
 * overdue flag, and bibliographic details such as title, author and cover image.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

/**
 * The isRenewable and isOverdue flags arrive as integers, while the counts and dates stay strings
 * that callers must convert. The selected property has no SerializedName, so Gson maps it under
 * its own name, and it defaults to false.
 */
data class V3MyCheckoutsResult(
    @SerializedName("is_renewable")
    var isRenewable: Int? = null,
    @SerializedName("renewals_remaining")
    var renewalsRemaining: String? = null,
    @SerializedName("times_renewed")
    var timesRenewed: String? = null,
    @SerializedName("date_due")
    var dateDue: String? = null,
    @SerializedName("date_checked_out")
    var dateCheckedOut: String? = null,
    @SerializedName("is_overdue")
    var isOverdue: Int? = null,
    @SerializedName("source")
    var source: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("author")
    var author: String? = null,
    @SerializedName("record_id")
    var recordId: String? = null,
    @SerializedName("publisher")
    var publisher: String? = null,
    @SerializedName("material")
    var material: String? = null,
    @SerializedName("cover_image")
    var coverImage: String? = null,
    var selected: Boolean = false
)
