/*
 * Describes one hold as Gson reads it from JSON. Each annotated property takes the value under its
 * snake_case key. Every property has a default, so Kotlin also provides a no-argument constructor,
 * and a key missing from the response leaves its property null.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

/**
 * Flags such as is_ready, can_cancel and is_suspended arrive as Int rather than Boolean, while
 * renewals remaining and queue position are Strings; selected has no annotation, so Gson matches
 * it by its own name and otherwise it stays false.
 */
data class V3MyHoldsResult(
    @SerializedName("is_ready")
    var isReady: Int? = null,

    @SerializedName("renewals_remaining")
    var renewalsRemaining: String? = null,

    @SerializedName("date_placed")
    var datePlaced: String? = null,

    @SerializedName("date_expires")
    var dateExpires: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("pickup_location")
    var pickupLocation: String? = null,

    @SerializedName("queue_position")
    var queuePosition: String? = null,

    @SerializedName("can_cancel")
    var canCancel: Int? = null,

    @SerializedName("is_suspended")
    var isSuspended: Int? = null,

    @SerializedName("can_suspend")
    var canSuspend: Int? = null,

    @SerializedName("show_manage")
    var showManage: Int? = null,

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

    @SerializedName("date_pickup_by")
    var datePickupBy: String? = null,

    var selected: Boolean = false

)
