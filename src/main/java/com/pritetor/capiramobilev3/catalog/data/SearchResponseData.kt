package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

/**
 * One element of a search or similar-items reply's responseData: the list of matching results.
 */
data class SearchResponseData(
    @SerializedName("searchResults")
    var searchResults: List<V3CatalogSearchResult>? = null
)
