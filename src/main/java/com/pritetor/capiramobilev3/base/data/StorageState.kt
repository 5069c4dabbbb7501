/*
 * Defines the storage events as a sealed hierarchy, so a when over StorageState can cover every
 * case without an else branch. Most cases carry the patron, barcode, alert list or topic ids they
 * apply to.
 */
package com.pritetor.capiramobilev3.base.data

import com.pritetor.capiramobilev3.account.data.V3PatronAccount
import com.pritetor.capiramobilev3.alerts.data.Alerts

sealed class StorageState {
    object Initialize : StorageState()
    data class AddPatron(
        val patron: V3PatronAccount,
    ) : StorageState()

    data class RemovePatron(
        val patron: V3PatronAccount,
    ) : StorageState()

    /**
     * The patron is nullable, so this event can also carry no default patron at all.
     */
    data class SetDefaultPatron(
        val patron: V3PatronAccount?,
    ) : StorageState()

    object RefreshPatronList : StorageState()
    data class RemovePatronWithBarcode(
        val barcode: String,
    ) : StorageState()

    data class SilentRefreshPatronList(
        val patrons: List<V3PatronAccount>,
    ) : StorageState()

    data class ProcessAlerts(
        val scheduledAlerts: List<Alerts>,
    ) : StorageState()

    data class SaveAlertTopicPreferences(
        val topicIds: List<String>,
        val acknowledgedTopicIds: List<String>,
    ) : StorageState()
}
