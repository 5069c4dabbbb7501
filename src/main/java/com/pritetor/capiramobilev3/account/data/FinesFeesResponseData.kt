/*
 * Gson model for a page of fines and fees: patron plus its items.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

data class FinesFeesResponseData(
    @SerializedName("patron")
    var patron: String? = null,
    @SerializedName("items")
    var items: MutableList<FinesFeesResult>? = null
)
