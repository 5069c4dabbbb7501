/*
 * Declares the callbacks through which network results and failures are handed to whatever
 * implements them. These include dialogs, failed general, config and silent-refresh calls, config
 * checks, login and account lists, hold and checkout actions, self checkout, and alerts. The hold
 * and renewal callbacks take no arguments, so they only report that the action finished. Paged
 * list callbacks take nullable results with an isAdditional flag.
 */
package com.pritetor.capiramobilev3.base.network

import com.pritetor.capiramobilev3.account.data.FinesFeesResult
import com.pritetor.capiramobilev3.account.data.V3AccountSelfCheckoutResponseData
import com.pritetor.capiramobilev3.account.data.V3AccountSummaryJSON
import com.pritetor.capiramobilev3.account.data.V3MyCheckoutsResult
import com.pritetor.capiramobilev3.account.data.V3MyHoldsResult
import com.pritetor.capiramobilev3.account.data.V3PatronAccount
import com.pritetor.capiramobilev3.account.data.V3ReadingHistoryResult
import com.pritetor.capiramobilev3.alerts.data.Alerts
import com.pritetor.capiramobilev3.base.data.V3ConfigLastUpdateResponse
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

interface V3NetworkResponseManagerInterface {
    fun showNetworkDialog(titleRes: Int?, titleExtra: String?, bodyRes: Int?, bodyExtra: String?, backOnDismiss: Boolean)
    fun handleFailedNetworkCall(e: Exception?)
    fun handleFailedConfigCall(e: Exception?)
    fun handleFailedSilentRefresh(barcode: String)

    fun handleConfigLastUpdated(response: V3ConfigLastUpdateResponse, forceDownloadConfig: Boolean)
    fun handleRepeatFailedNetworkCall()

    @Throws(IOException::class)
    fun handleConfigString(response: Response<ResponseBody>)

    fun handleAccountLogin(patron: V3PatronAccount, patronPassword: String)
    fun handleAccountGetSummary(response: V3AccountSummaryJSON)

    fun handleAccountHoldsSuspendItems()
    fun handleAccountHoldsUnSuspendItems()
    fun handleAccountHoldsCancelItems()
    fun handleAccountHoldsModifyPickupLocation()

    fun handleAccountCheckoutsRenewItems()
    fun handleAccountCheckoutsRenewAllItems()

    fun handleAccountSelfCheckout(response: V3AccountSelfCheckoutResponseData)

    fun handleSilentRefreshPatronList(patrons : List<V3PatronAccount>)

    /**
     * Results may be null. isAdditional distinguishes a further batch from the first one, so
     * implementations can append rather than replace.
     */
    fun handleAccountGetFinesFees(results: List<FinesFeesResult>?, isAdditional: Boolean)
    fun handleAccountGetHolds(results: List<V3MyHoldsResult>?, isAdditional: Boolean)
    fun handleAccountGetCheckouts(results: List<V3MyCheckoutsResult>?, isAdditional: Boolean)
    fun handleAccountGetReadingHistory(results: List<V3ReadingHistoryResult>?, isAdditional: Boolean)

    fun handleAlertsRetrieve(alerts: List<Alerts>?)
    fun handleAlertsRegisterSuccessful(navigateBackOnSave: Boolean)
    fun handleAlertsRegisterFailed()
}
