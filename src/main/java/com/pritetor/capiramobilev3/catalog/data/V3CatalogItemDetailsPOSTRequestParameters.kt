package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

/**
 * The record to look up and the source it belongs to.
 */
data class V3CatalogItemDetailsPOSTRequestParameters(
    @SerializedName("id")
    var id: String,
    @SerializedName("source")
    var source: String,
    @SerializedName("locale")
    var locale: String? = "en_US"
)
