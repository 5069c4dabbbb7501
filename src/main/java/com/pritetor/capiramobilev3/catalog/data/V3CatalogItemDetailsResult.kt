/*
 * Holds one catalog record's details, which Gson fills from snake_case JSON keys, along with
 * nested Links, Copies and Details objects.
 */
package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any key missing from the JSON leaves its field
 * null. isDigital is read as an Int, not a Boolean.
 */
data class V3CatalogItemDetailsResult(
    @SerializedName("record_id")
    var recordId: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("author")
    var author: String? = null,
    @SerializedName("material")
    var material: String? = null,
    @SerializedName("cover_image_url")
    var coverImageUrl: String? = null,
    @SerializedName("source")
    var source: String? = null,
    @SerializedName("stackmap_link")
    var stackmapLink: String? = null,
    @SerializedName("links")
    var links: List<Links>? = null,
    @SerializedName("is_digital")
    var isDigital: Int? = null,
    @SerializedName("locale")
    var locale: String? = null,
    @SerializedName("copies")
    var copies: Copies? = null,
    @SerializedName("details")
    var details: Details? = null,
)
