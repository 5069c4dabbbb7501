/*
 * Holds a checkout request body, and Gson writes each property under the snake_case key named in
 * its SerializedName annotation.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to an empty string, so an instance built with no arguments still has a
 * non-null value for each key.
 */
data class V3MobileCheckoutRequestJSON(
    @SerializedName("item_barcode")
    var itemBarcode: String = "",
    @SerializedName("user_location")
    var userLocation: String = "",
    @SerializedName("home_library")
    var homeLibrary: String = "",
    @SerializedName("patron_type")
    var pType: String = "",
    @SerializedName("patron_code_1")
    var pCode1: String = "",
    @SerializedName("patron_code_2")
    var pCode2: String = "",
    @SerializedName("patron_code_3")
    var pCode3: String = ""
) : V3PatronAccountFieldsRequestParameters()
