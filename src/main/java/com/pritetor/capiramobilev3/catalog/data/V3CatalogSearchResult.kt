/*
 * Holds one catalog search result as parsed from JSON with Gson. Each property is tied to a JSON
 * key of the same spelling through @SerializedName, so renaming a Kotlin property leaves parsing
 * unchanged, but changing the annotation string breaks it. Every property is nullable and defaults
 * to null, so a record parsed from a response with few keys still builds, and callers must handle
 * null for any field.
 */
package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, which Gson can use before setting fields from the JSON. Keys absent from the
 * payload stay null. For the flags this means a missing isAvailable is null rather than false, so
 * an explicit false and an unknown value stay distinguishable. The data class equality and copy
 * cover every property, including the isbns list and the single isbn value, which are stored
 * independently.
 */
data class V3CatalogSearchResult(
    @SerializedName("recordId")
    var recordId: String? = null,

    @SerializedName("bibliographicId")
    var bibliographicId: String? = null,

    @SerializedName("itemId")
    var itemId: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("author")
    var author: String? = null,

    @SerializedName("edition")
    var edition: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("content")
    var content: String? = null,

    @SerializedName("link")
    var link: String? = null,

    @SerializedName("series")
    var series: String? = null,

    @SerializedName("coverImageUrl")
    var coverImageUrl: String? = null,

    @SerializedName("oclcNumber")
    var oclcNumber: String? = null,

    @SerializedName("publisher")
    var publisher: String? = null,

    @SerializedName("callNumber")
    var callNumber: String? = null,

    @SerializedName("collection")
    var collection: String? = null,

    @SerializedName("audience")
    var audience: String? = null,

    @SerializedName("format")
    var format: String? = null,

    @SerializedName("lexileDisplay")
    var lexileDisplay: String? = null,

    @SerializedName("acceleratedReaderDisplay")
    var acceleratedReaderDisplay: String? = null,

    @SerializedName("overdriveId")
    var overdriveId: String? = null,

    @SerializedName("hooplaId")
    var hooplaId: String? = null,

    @SerializedName("cloudLibraryId")
    var cloudLibraryId: String? = null,

    @SerializedName("copiesAvailableDisplay")
    var copiesAvailableDisplay: String? = null,

    @SerializedName("isDownloadable")
    var isDownloadable: Boolean? = null,

    @SerializedName("isDigital")
    var isDigital: Boolean? = null,

    @SerializedName("isRequestable")
    var isRequestable: Boolean? = null,

    @SerializedName("isSupressed")
    var isSupressed: Boolean? = null,

    @SerializedName("isAvailable")
    var isAvailable: Boolean? = null,

    @SerializedName("isSerial")
    var isSerial: Boolean? = null,

    @SerializedName("isbns")
    var isbns: List<String>? = null,

    @SerializedName("issns")
    var issns: List<String>? = null,

    @SerializedName("locations")
    var locations: List<String>? = null,

    @SerializedName("rating")
    var rating: Int? = null,

    @SerializedName("isbn")
    var isbn: String? = null,

    @SerializedName("upc")
    var upc: String? = null,

    @SerializedName("source")
    var source: String? = null
)
