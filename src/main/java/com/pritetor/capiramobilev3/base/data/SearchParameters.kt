package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class SearchParameters (
    @SerializedName("limit_to_available")
var LimitToAvailable : Int? = null,
@SerializedName("query_text")
var QueryText : QueryText? = null,
@SerializedName("options")
var Options : MutableList<Options> = mutableListOf(),
@SerializedName("sort_options")
var SortOptions : SortOptions? = null,
@SerializedName("material_options")
var MaterialOptions : MaterialOptions? = null,
@SerializedName("location_options")
var LocationOptions : LocationOptions? = null,
@SerializedName("audience_options")
var AudienceOptions : AudienceOptions? = null,
@SerializedName("collection_options")
var CollectionOptions : CollectionOptions? = null,
@SerializedName("language_options")
var LanguageOptions : LanguageOptions? = null
)
