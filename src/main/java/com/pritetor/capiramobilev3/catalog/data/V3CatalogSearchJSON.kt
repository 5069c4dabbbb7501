/*
 * Holds a catalog search response as Gson reads it from JSON: a status code and message, a list of
 * result records, and debug strings.
 */
package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

data class V3CatalogSearchJSON(

    @SerializedName("statusCode")
    var statusCode: String? = null,

    @SerializedName("statusMessage")
    var statusMessage: String? = null,

    @SerializedName("responseData")
    var responseData: List<SearchResponseData>? = null,

    @SerializedName("debugData")
    var debugData: List<String>? = null


)
