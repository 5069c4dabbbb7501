/*
 * Holds the account summary counts and the fines amount that Gson reads from JSON.
 */
package com.pritetor.capiramobilev3.model.network

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so a missing key stays distinct from a real zero count or amount.
 */
data class AccountSummaryData(
    @SerializedName("checkouts")
    var checkouts: Int? = null,

    @SerializedName("overdues")
    var overdues: Int? = null,

    @SerializedName("holds")
    var holds: Int? = null,

    @SerializedName("ready")
    var ready: Int? = null,

    @SerializedName("fines")
    var fines: Double? = null,
)
