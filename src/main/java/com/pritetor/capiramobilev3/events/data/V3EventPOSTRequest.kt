/*
 * Gson request body pairing the search parameters with appcode, libcode and locale.
 */
package com.pritetor.capiramobilev3.events.data

import com.google.gson.annotations.SerializedName

/**
 * Locale falls back to en_US only when the argument is omitted; passing null keeps it null.
 */
data class V3EventPOSTRequest(@SerializedName("appcode")
                              var appcode: String,
                              @SerializedName("libcode")
                              var libcode: String,
                              @SerializedName("locale")
                              var locale: String? = "en_US",
                              @SerializedName("parameters")
                              var parameters: V3EventParameters)
