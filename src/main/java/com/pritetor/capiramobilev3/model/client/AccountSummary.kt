/*
 * Bundles alerts with integer counts for checkouts, overdues, holds and ready items, plus fines as
 * a Double.
 */
package com.pritetor.capiramobilev3.model.client

import com.pritetor.capiramobilev3.alerts.data.Alerts

data class AccountSummary(
    val alerts: List<Alerts>,
    val checkouts: Int,
    val overdues: Int,
    val holds: Int,
    val ready: Int,
    val fines: Double
)
