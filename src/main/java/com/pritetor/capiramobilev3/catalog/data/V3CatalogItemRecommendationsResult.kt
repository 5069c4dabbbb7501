/*
 * Holds one review of an item, read from the reviewer, rating, review_date and review keys. The
 * rating and the date stay strings.
 */
package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

data class V3CatalogItemRecommendationsResult(
    @SerializedName("reviewer")
    var reviewer: String? = null,
    @SerializedName("rating")
    var rating: String? = null,
    @SerializedName("review_date")
    var reviewDate: String? = null,
    @SerializedName("review")
    var review: String? = null
)
