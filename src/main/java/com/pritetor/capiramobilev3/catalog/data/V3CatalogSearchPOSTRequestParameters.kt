/*
 * Carries the search criteria sent under the request's "parameters" key, with each property
 * written under the JSON name in its annotation.
 */
package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a caller sets only the criteria it needs; under
 * Gson's default settings, null fields are left out of the JSON. The list fields such as format,
 * collection, location and audience can each carry several filter values.
 */
data class V3CatalogSearchPOSTRequestParameters (


    @SerializedName("start")
    var start: Int? = null,

    @SerializedName("source")
    var source: String? = null,

    @SerializedName("query")
    var query: String? = null,

    @SerializedName("limit_to_available")
    var limitToAvailable: Boolean? = null,

    @SerializedName("index")
    var index: String? = null,

    @SerializedName("isbn")
    var isbn: String? = null,

    @SerializedName("sort")
    var sort: String? = null,

    @SerializedName("format")
    var format: List<String>? = null,

    @SerializedName("collection")
    var collection: List<String>? = null,

    @SerializedName("location")
    var location: List<String>? = null,

    @SerializedName("audience")

    var audience: List<String>? = null


)
