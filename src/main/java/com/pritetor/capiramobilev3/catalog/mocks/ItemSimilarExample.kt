package com.pritetor.capiramobilev3.catalog.mocks

import com.pritetor.capiramobilev3.catalog.data.SearchResponseData
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemSimilarResult

/**
 * statusCode is a string; the list holds the same search result three times and debugData is
 * empty.
 */
val itemSimilarResultExample = V3CatalogItemSimilarResult(
    statusCode = "200",
    statusMessage = "",
    responseData = listOf(SearchResponseData(
        searchResults = listOf(
            searchCatalogResultExample, searchCatalogResultExample, searchCatalogResultExample
        )
    )),
    debugData = listOf()
)
