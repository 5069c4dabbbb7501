/*
 * A one-entry list of sample review data in which rating and date are both plain strings.
 */
package com.pritetor.capiramobilev3.catalog.mocks

import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemRecommendationsResult

val itemReviewsExample = listOf(
    V3CatalogItemRecommendationsResult(reviewer = "Alex", rating = "4.5/5", reviewDate = "3/18/2022", review = "This was pretty good")
)
