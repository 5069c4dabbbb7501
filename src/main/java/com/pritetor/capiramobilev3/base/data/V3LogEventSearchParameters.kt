/*
 * Carries event search filters that Gson writes under the annotated keys, each filter as a string
 * list.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Defaults make every argument optional, leaving unset filters as empty lists.
 */
data class V3LogEventSearchParameters(
    @SerializedName("query")
    var query: String = "",
    @SerializedName("categories")
    var categories: List<String> = listOf(),
    @SerializedName("locations")
    var locations: List<String> = listOf(),
    @SerializedName("ages")
    var ages: List<String> = listOf()
)
