package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Gson model mapping four JSON keys to summary entries. "checkedout" is one word in the JSON, and
 * any key missing from the payload stays null.
 */
data class AccountSummaryOption (

        @SerializedName("fines") var Fines : AccountSummaryItem? = null,
        @SerializedName("ready") var Ready : AccountSummaryItem? = null,
        @SerializedName("overdue") var Overdue : AccountSummaryItem? = null,
        @SerializedName("checkedout") var CheckedOut : AccountSummaryItem? = null

)
