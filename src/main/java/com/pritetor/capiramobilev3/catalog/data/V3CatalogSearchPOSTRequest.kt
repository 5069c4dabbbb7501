/*
 * Builds the catalog search request body for Gson: app and library codes, a locale that defaults
 * to en_US when not passed, and the nested search parameters.
 */
package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

data class V3CatalogSearchPOSTRequest(

        @SerializedName("appcode")
        var appcode: String,

        @SerializedName("libcode")
        var libcode: String,


        @SerializedName("locale")
        var locale: String? = "en_US",

        @SerializedName("parameters")
        var parameters: V3CatalogSearchPOSTRequestParameters



)
