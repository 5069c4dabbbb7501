/*
 * Holds the Gson-parsed account summary and its alerts, and maps them into a client AccountSummary
 * built only from non-null values.
 */
package com.pritetor.capiramobilev3.model.network

import com.pritetor.capiramobilev3.alerts.data.Alerts
import com.pritetor.capiramobilev3.model.client.AccountSummary
import com.google.gson.annotations.SerializedName

data class AccountSummaryResponse(
    @SerializedName("summary")
    var summary: AccountSummaryData? = null,
    @SerializedName("alerts")
    var alerts: List<Alerts>? = null
)

// convenience mapping
fun AccountSummaryResponse.toAccountSummary(): AccountSummary {
    /**
     * A missing summary or alerts list becomes zero counts, 0.0 fines and an empty list, so a
     * reply carrying only alerts still maps.
     */
    return AccountSummary(
        this.alerts ?: emptyList(),
        this.summary?.checkouts ?: 0,
        this.summary?.overdues ?: 0,
        this.summary?.holds ?: 0,
        this.summary?.ready ?: 0,
        this.summary?.fines ?: 0.0
    )
}
