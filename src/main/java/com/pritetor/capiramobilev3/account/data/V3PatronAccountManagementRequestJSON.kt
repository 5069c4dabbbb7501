/*
 * Builds one account request body, with appcode and libcode beside a nested parameters object
 * under their JSON keys.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

/**
 * Parameters has no default, so every construction must supply it.
 */
data class V3PatronAccountManagementRequestJSON(

    @SerializedName("appcode")
    var appcode: String = "",

    @SerializedName("libcode")
    var libcode: String = "",

    @SerializedName("parameters")
    var parameters: V3PatronAccountFieldsRequestParameters

)
