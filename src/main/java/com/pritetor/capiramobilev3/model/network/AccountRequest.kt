/*
 * Gson request body whose JSON keys match the property names; locale defaults to "en_US", and Gson
 * by default leaves it out if set null.
 */
package com.pritetor.capiramobilev3.model.network

import com.google.gson.annotations.SerializedName

data class AccountRequest(@SerializedName("appcode") var appcode: String,
                          @SerializedName("libcode") var libcode: String,
                          @SerializedName("locale") var locale: String? = "en_US",
                          @SerializedName("parameters") var parameters: AccountRequestParameters
)
