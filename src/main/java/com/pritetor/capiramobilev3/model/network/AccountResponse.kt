/*
 * Receives an account reply that Gson parses from JSON, carrying a patron record, a success code
 * and a message.
 */
package com.pritetor.capiramobilev3.model.network

import com.pritetor.capiramobilev3.model.client.PatronAccount
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the reply stays null.
 */
data class AccountResponse(
    @SerializedName("patron")
    var patron: PatronAccount? = null,

    @SerializedName("success")
    var success: Int? = null,

    @SerializedName("message")
    var message: String? = null
)
