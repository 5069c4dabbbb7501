package com.pritetor.capiramobilev3.catalog.mocks

import com.pritetor.capiramobilev3.catalog.data.SearchResponseData
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemSimilarResult

/**
 * recordCount is a string and need not match the list, which holds the same search result three
 * times. movies is empty, and itemCount stays 0.
 */
val itemSimilarResultExample = V3CatalogItemSimilarResult(
    recordCount = "200",
    jsonData = "",
    callNumbers = listOf(SearchResponseData(
        currentPage = 1,
        itemCount = 0,
        itemList = listOf(
            searchCatalogResultExample, searchCatalogResultExample, searchCatalogResultExample
        )
    )),
    movies = listOf()
)
