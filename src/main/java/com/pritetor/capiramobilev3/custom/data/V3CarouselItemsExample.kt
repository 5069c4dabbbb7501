/*
 * Builds sample carousel data: one "New Releases" row over the shared example search results, and
 * a list of four rows.
 */
package com.pritetor.capiramobilev3.custom.data

import com.pritetor.capiramobilev3.catalog.mocks.searchCatalogResultListExample

val carouselItemsExample = V3CarouselItemsJSON(
    displayName = "New Releases",
    items = searchCatalogResultListExample
)
/**
 * Each copy changes only displayName, so all four rows share one items list.
 */
val carouselItemsListExample:List<V3CarouselItemsJSON> = listOf(carouselItemsExample,
    carouselItemsExample.copy(
        displayName = "Children's Collection"),
    carouselItemsExample.copy(
        displayName = "Teen's Collection"),
    carouselItemsExample.copy(
        displayName = "Adult Collection")
    )
