/*
 * Gson-serialized account POST body: app and library codes, nested parameters, and a nullable
 * locale that defaults to en_US.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

data class V3AccountPOSTRequest (
    @SerializedName(value = "appcode")
    var appcode: String,
    @SerializedName(value = "libcode")
    var libcode: String,
    @SerializedName(value = "locale")
    var locale: String?="en_US",
    @SerializedName(value = "parameters")
    var parameters: V3AccountPOSTRequestParameters
)
