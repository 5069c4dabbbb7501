/*
 * Maps one carousel row from JSON: a display name and its catalog search results.
 */
package com.pritetor.capiramobilev3.custom.data

import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchResult
import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so either may be omitted.
 */
data class V3CarouselItemsJSON (
    @SerializedName("display_name") var displayName:String? = null,
    @SerializedName("items") var items:List<V3CatalogSearchResult>? =null
)
