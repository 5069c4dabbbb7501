package com.pritetor.capiramobilev3.events.data

import com.google.gson.annotations.SerializedName

/**
 * Search filters, sent to the server under the snake_case keys. Start and Count page through the
 * results.
 */
data class V3EventParameters(@SerializedName("query")
                             var Query: String,
                             @SerializedName("count")
                             var Count: Int,
                             @SerializedName("start")
                             var Start: Int,
                             @SerializedName("categories")
                             var Categories: List<String>,
                             @SerializedName("ages")
                             var Ages: List<String>,
                             @SerializedName("locations")
                             var Locations: List<String>,
                             @SerializedName("is_featured")
                             var IsFeatured: Boolean,
                             @SerializedName("allows_signup")
                             var AllowsSignup: Boolean,
                             @SerializedName("has_waitlist")
                             var HasWaitlist: Boolean,
                             @SerializedName("is_virtual")
                             var IsVirtual: Boolean)
