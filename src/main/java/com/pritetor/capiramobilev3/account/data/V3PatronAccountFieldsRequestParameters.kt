/*
 * Holds the patron's barcode, password, name and token under those JSON keys, each an empty string
 * by default.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

abstract class V3PatronAccountFieldsRequestParameters(

    @SerializedName("barcode")
    var barcode: String = "",

    @SerializedName("password")
    var password: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("token")
    var accessToken: String = ""

) {}
