/*
 * Wraps a similar-items response: a status code and message as strings, a list of
 * SearchResponseData results and debug strings, all nullable.
 */
package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

data class V3CatalogItemSimilarResult(
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("statusMessage")
    var statusMessage: String? = null,
    @SerializedName("responseData")
    var responseData: List<SearchResponseData>? = null,
    @SerializedName("debugData")
    var debugData: List<String>? = null
)
