/*
 * Carries account totals parsed by Gson: integer counts of checkouts, overdues, holds and ready
 * items, plus fines as a Double amount.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

data class V3AccountSummary(
    @SerializedName("checkouts")
    var checkouts: Int? = null,
    @SerializedName("overdues")
    var overdues: Int? = null,
    @SerializedName("holds")
    var holds: Int? = null,
    @SerializedName("ready")
    var ready: Int? = null,
    @SerializedName("fines")
    var fines: Double? = null
)
