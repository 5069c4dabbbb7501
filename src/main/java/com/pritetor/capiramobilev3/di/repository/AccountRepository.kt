package com.pritetor.capiramobilev3.di.repository

import com.pritetor.capiramobilev3.alerts.data.Alerts
import com.pritetor.capiramobilev3.base.config.ConfigStateHolder
import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions
import com.pritetor.capiramobilev3.di.network.AccountAPI
import com.pritetor.capiramobilev3.model.client.Patron
import com.pritetor.capiramobilev3.model.network.AccountRequest
import com.pritetor.capiramobilev3.model.network.AccountRequestParameters
import com.pritetor.capiramobilev3.model.network.toAccountSummary
import javax.inject.Inject

/**
 * The stored patron and the alerts of its account summary, for the background worker.
 */
class AccountRepository @Inject constructor(
    private val accountAPI: AccountAPI,
    private val configStateHolder: ConfigStateHolder,
    private val sharedPreferenceFunctions: SharedPreferenceFunctions
) {
    /**
     * Null when no patron is stored.
     */
    fun getPatron(): Patron? = sharedPreferenceFunctions.getPatron()

    /**
     * The alerts of the primary account's summary; any failure of the call is returned as a failed
     * Result.
     */
    suspend fun getAlerts(patron: Patron): Result<List<Alerts>> = runCatching {
        // A missing barcode or name is sent as an empty string instead of failing. The password is
        // passed as stored.
        val parameters = AccountRequestParameters(
            barcode = patron.primary.barcode.orEmpty(),
            password = patron.primary.password,
            name = patron.primary.name.orEmpty(),
            deviceId = sharedPreferenceFunctions.getSavedDeviceInfo().deviceID
        )
        // appcode and libcode are read at call time, so the request follows whichever library is
        // selected then.
        val response = accountAPI.fetchAccountSummary(AccountRequest(configStateHolder.appcode, configStateHolder.libcode, parameters = parameters))
        // A reply with no data gives an empty list, which is a success rather than a failure.
        response.data?.toAccountSummary()?.alerts.orEmpty()
    }
}
