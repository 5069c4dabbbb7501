package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

/**
 * Request body for the item details call; laid out like V3CatalogSearchPOSTRequest.
 */
data class V3CatalogItemDetailsPOSTRequest(
    @SerializedName("appcode")
    var appcode: String,
    @SerializedName("libcode")
    var libcode: String,
    @SerializedName("locale")
    var locale: String? = "en_US",
    @SerializedName("parameters")
    var parameters: V3CatalogItemDetailsPOSTRequestParameters
)
