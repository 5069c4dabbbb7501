/*
 * Pairs the account summary totals with the list of alerts returned alongside them in one response
 * payload.
 */
package com.pritetor.capiramobilev3.account.data

import com.pritetor.capiramobilev3.alerts.data.Alerts
import com.google.gson.annotations.SerializedName

data class V3AccountSummaryResponseData(
    @SerializedName("summary")
    var summary: V3AccountSummary? = null,
    @SerializedName("alerts")
    var alerts: List<Alerts>? = null
)
