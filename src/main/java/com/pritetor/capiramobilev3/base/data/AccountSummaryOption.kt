/*
 * Gson model holding one AccountSummaryItem for each of fines, ready, overdue and checkedout, the
 * last read into the property checkedOut; absent keys stay null.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class AccountSummaryOption (

        @SerializedName("fines") var fines : AccountSummaryItem? = null,
        @SerializedName("ready") var ready : AccountSummaryItem? = null,
        @SerializedName("overdue") var overdue : AccountSummaryItem? = null,
        @SerializedName("checkedout") var checkedOut : AccountSummaryItem? = null

)
