/*
 * A Gson model of search parameters: the free-text query, a list of options, sort settings and
 * separate filter groups for material, location, audience, collection and language, each mapped to
 * a snake_case JSON name.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null except options, which starts as an empty list.
 */
data class SearchParameters (
    @SerializedName("limit_to_available")
var limitToAvailable : Int? = null,
@SerializedName("query_text")
var queryText : QueryText? = null,
@SerializedName("options")
var options : MutableList<Options> = mutableListOf(),
@SerializedName("sort_options")
var sortOptions : SortOptions? = null,
@SerializedName("material_options")
var materialOptions : MaterialOptions? = null,
@SerializedName("location_options")
var locationOptions : LocationOptions? = null,
@SerializedName("audience_options")
var audienceOptions : AudienceOptions? = null,
@SerializedName("collection_options")
var collectionOptions : CollectionOptions? = null,
@SerializedName("language_options")
var languageOptions : LanguageOptions? = null
)
