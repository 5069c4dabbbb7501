package com.pritetor.capiramobilev3.events.data

import com.google.gson.annotations.SerializedName

/**
 * Search filters, sent to the server under the snake_case keys. offset and maxResults page through
 * the results.
 */
data class V3EventParameters(@SerializedName("query")
                             var query: String,
                             @SerializedName("count")
                             var maxResults: Int,
                             @SerializedName("start")
                             var offset: Int,
                             @SerializedName("categories")
                             var branchNameFilters: List<String>,
                             @SerializedName("ages")
                             var eventAgeFilters: List<String>,
                             @SerializedName("locations")
                             var branchLocationFilters: List<String>,
                             @SerializedName("is_featured")
                             var isFeatured: Boolean,
                             @SerializedName("allows_signup")
                             var allowsSignup: Boolean,
                             @SerializedName("has_waitlist")
                             var hasWaitlist: Boolean,
                             @SerializedName("is_virtual")
                             var isVirtual: Boolean)
