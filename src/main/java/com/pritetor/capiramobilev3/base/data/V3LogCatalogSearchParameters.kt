/*
 * Holds catalog search settings for Gson, which writes each property under its annotated key, so
 * plural Kotlin names such as formats and collections go out as singular keys like format and
 * collection.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Every property has a non-null default, so a no-argument instance serializes to empty strings and
 * empty arrays.
 */
data class V3LogCatalogSearchParameters(
    @SerializedName("source")
    var source: String = "",
    @SerializedName("query")
    var query: String = "",
    @SerializedName("index")
    var index: String = "",
    @SerializedName("sort")
    var sort: String = "",
    @SerializedName("format")
    var formats: List<String> = listOf(),
    @SerializedName("collection")
    var collections: List<String> = listOf(),
    @SerializedName("location")
    var locations: List<String> = listOf(),
    @SerializedName("audience")
    var audiences: List<String> = listOf()
)
