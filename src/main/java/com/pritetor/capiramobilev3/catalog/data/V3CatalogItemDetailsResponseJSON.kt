package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the item details reply; responseData holds the one item.
 */
data class V3CatalogItemDetailsResponseJSON(
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("statusMessage")
    var statusMessage: String? = null,
    @SerializedName("responseData")
    var responseData: V3CatalogItemDetailsResult? = null,
    @SerializedName("debugData")
    var debugData: List<String>? = null
)
