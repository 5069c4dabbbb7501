/*
 * Receives already-parsed server responses and turns them into calls on two listener interfaces:
 * one for account and configuration results, one for catalog results. A caller registers them
 * through setInterface and setCatalogInterface. Many handlers first read a success flag or check
 * whether a result list is empty, then either forward the data or ask the listeners for a message
 * dialog built from string resources and the server's message. The two listener fields are the
 * only shared state. Failure handlers and the private dialog helper skip a listener that is not
 * set, but most data handlers read the fields directly, so the matching setter must run before
 * those handlers are called.
 */
package com.pritetor.capiramobilev3.base.network

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.data.V3AccountRequestResponse
import com.pritetor.capiramobilev3.account.data.V3AccountSelfCheckoutResponse
import com.pritetor.capiramobilev3.account.data.V3AccountSelfCheckoutResponseData
import com.pritetor.capiramobilev3.account.data.V3AccountSummaryJSON
import com.pritetor.capiramobilev3.account.data.V3FinesFeesJSON
import com.pritetor.capiramobilev3.account.data.V3MyCheckoutsJSON
import com.pritetor.capiramobilev3.account.data.V3MyHoldsJSON
import com.pritetor.capiramobilev3.account.data.V3MyHoldsRequestResponse
import com.pritetor.capiramobilev3.account.data.V3PatronAccount
import com.pritetor.capiramobilev3.account.data.V3ReadingHistoryJSON
import com.pritetor.capiramobilev3.alerts.data.V3AlertsRegisterResponse
import com.pritetor.capiramobilev3.alerts.data.V3AlertsRetrieveResponse
import com.pritetor.capiramobilev3.base.data.PickupLocations
import com.pritetor.capiramobilev3.base.data.V3ConfigLastUpdateResponse
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemDetailsResponseJSON
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemRecommendationsResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemSimilarResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchJSON
import com.pritetor.capiramobilev3.catalog.network.V3NetworkCatalogResponseManagerInterface
import com.pritetor.capiramobilev3.custom.data.V3CarouselItemsJSON
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * As one injected instance it keeps whichever listeners were set last; each setter call replaces
 * the earlier listener of that kind.
 */
@Singleton
class V3NetworkResponseManager @Inject constructor() {
    /**
     * The flag tracks whether the lateinit field has been assigned, because reading it before
     * setInterface throws. The failure handlers and the dialog check the flags.
     */
    private var isV3NetworkResponseManagerInterfaceSet = false
    private lateinit var v3NetworkResponseManagerInterface: V3NetworkResponseManagerInterface
    /**
     * Registers the account listener. The config, account and alert handlers read the field
     * without checking the flag, so they throw if this has not run first.
     */
    fun setInterface(networkInterface: V3NetworkResponseManagerInterface) {
        v3NetworkResponseManagerInterface = networkInterface
        isV3NetworkResponseManagerInterfaceSet = true
    }

    private lateinit var v3NetworkCatalogResponseManagerInterface: V3NetworkCatalogResponseManagerInterface
    private var isV3NetworkCatalogResponseManagerInterfaceSet = false
    /**
     * Registers the catalog listener. The catalog handlers and the volume branch of
     * handleAccountPlaceHold read the field without checking the flag, so this must run before
     * they are called.
     */
    fun setCatalogInterface(networkInterface: V3NetworkCatalogResponseManagerInterface) {
        v3NetworkCatalogResponseManagerInterface = networkInterface
        isV3NetworkCatalogResponseManagerInterfaceSet = true
    }

    /***********************************************************************************************
     * If repeated network call failure
     */
    fun handleRepeatFailedNetworkCall() {
        // Each listener that is set gets the same notice, so with both set the repeated failure is
        // reported twice, once per listener.
        if (isV3NetworkResponseManagerInterfaceSet) {
            v3NetworkResponseManagerInterface.handleRepeatFailedNetworkCall()
        }
        if (isV3NetworkCatalogResponseManagerInterfaceSet) {
            v3NetworkCatalogResponseManagerInterface.handleRepeatFailedNetworkCall()
        }
    }

    /**
     * Forwards the exception to every listener that is set; if neither is set, the exception goes
     * nowhere.
     */
    fun handleFailedNetworkCall(e: Exception) {
        if (isV3NetworkResponseManagerInterfaceSet) {
            v3NetworkResponseManagerInterface.handleFailedNetworkCall(e)
        }
        if (isV3NetworkCatalogResponseManagerInterfaceSet) {
            v3NetworkCatalogResponseManagerInterface.handleFailedNetworkCall(e)
        }
    }

    /**
     * Only the account listener is told about config failures; the catalog listener never hears of
     * them.
     */
    fun handleFailedConfigCall(e: Exception) {
        if (isV3NetworkResponseManagerInterfaceSet) {
            v3NetworkResponseManagerInterface.handleFailedConfigCall(e)
        }
    }

    /***********************************************************************************************
     * MESSAGE DIALOG
     */

    private fun showNetworkDialog(
        isSuccessful: Boolean? = null,
        titleRes: Int? = 0,
        titleExtra: String? = null,
        bodyRes: Int? = 0,
        bodyExtra: String? = null,
        backOnDismiss: Boolean = false
    ) {
        // Each interface is called only once it has been set, as in the failure handlers. When
        // isSuccessful is given, the title becomes R.string.success or R.string.error and titleRes
        // is ignored.
        if (isV3NetworkResponseManagerInterfaceSet) v3NetworkResponseManagerInterface.showNetworkDialog(
            if (isSuccessful != null) if (isSuccessful) R.string.success else R.string.error else titleRes,
            titleExtra,
            bodyRes,
            bodyExtra,
            backOnDismiss
        )
        // The catalog listener gets the same arguments, so with both listeners set, one response
        // produces two dialog requests.
        if (isV3NetworkCatalogResponseManagerInterfaceSet) v3NetworkCatalogResponseManagerInterface.showNetworkDialog(
            if (isSuccessful != null) if (isSuccessful) R.string.success else R.string.error else titleRes,
            titleExtra,
            bodyRes,
            bodyExtra,
            backOnDismiss
        )
    }

    /***********************************************************************************************
     * APP CONFIG DATA
     */
    fun handleConfigLastUpdated(response: V3ConfigLastUpdateResponse, forceDownloadConfig: Boolean) {
        // Passed straight through with forceDownloadConfig unchanged; nothing here inspects the
        // response.
        v3NetworkResponseManagerInterface.handleConfigLastUpdated(response, forceDownloadConfig)
    }

    @Throws(IOException::class)
    fun handleConfigString(response: Response<ResponseBody>) {
        // Nothing here reads the body, so any IOException comes from the listener's handling of
        // the response.
        v3NetworkResponseManagerInterface.handleConfigString(response)
    }


    /***********************************************************************************************
     * ACCOUNT DATA
     */

    fun handleAccountLogin(
        response: V3AccountRequestResponse,
        patronPassword: String
    ) {
        // Login is forwarded only when success reads true and a patron is present. A successful
        // response without a patron does nothing, with no dialog. The failure dialog appends the
        // server's message, or an empty string when it is missing.
        if (getBoolean(response.responseData?.success)) {
            response.responseData?.patron?.let {
                v3NetworkResponseManagerInterface.handleAccountLogin(it, patronPassword)
            }
        } else {
            showNetworkDialog(
                titleRes = R.string.error,
                bodyRes = R.string.barcode_or_pin_incorrect_please_try_again,
                bodyExtra = response.responseData?.message ?: ""
            )
        }
    }

    fun handleFailedSilentRefreshPatronList(barcode: String) {
        v3NetworkResponseManagerInterface.handleFailedSilentRefresh(barcode)
    }

    /**
     * Collects patrons from successful responses only. For example, three responses where two
     * succeed give a list of two. If none succeed, the listener is not called at all.
     */
    fun handleSilentRefreshPatronList(responses: List<V3AccountRequestResponse>) {
        val patronList = mutableListOf<V3PatronAccount>()
        responses.forEach {
            if (getBoolean(it.responseData?.success)) {
                it.responseData?.patron?.let {patron -> patronList.add(patron) }
            }
        }
        if (patronList.isNotEmpty()) {
            v3NetworkResponseManagerInterface.handleSilentRefreshPatronList(patronList)
        }
    }

    fun handleAccountGetSummary(response: V3AccountSummaryJSON) {
        v3NetworkResponseManagerInterface.handleAccountGetSummary(response)
    }

    fun handleAccountGetFinesFees(
        response: V3FinesFeesJSON,
        isAdditional: Boolean
    ) {

        // Uses plain let rather than ?.let, so the block runs even when responseData or items is
        // null, and the listener receives that null. The empty-list dialog appears only for the
        // first page (isAdditional false), and the listener is still called afterwards. So an
        // empty first page gives the dialog plus a call with an empty list, while an empty
        // additional page gives only the call.
        response.responseData?.items.let {

            // if empty show empty message
            if (it.isNullOrEmpty() && !isAdditional) {
                showNetworkDialog(
                    titleRes = R.string.account_information,
                    bodyRes = R.string.no_fines_or_fees_found_for_this_account,
                    backOnDismiss = true
                )
            }

            v3NetworkResponseManagerInterface.handleAccountGetFinesFees(it, isAdditional)
        }

    }

    fun handleAccountGetReadingHistory(
        response: V3ReadingHistoryJSON,
        isAdditional: Boolean
    ) {
        // Same flow as fines and fees: a dialog for an empty first page, and the listener is
        // always called with the possibly null list.
        response.responseData?.items.let {

            // if empty show empty message
            if (it.isNullOrEmpty() && !isAdditional) {
                showNetworkDialog(
                    titleRes = R.string.account_information,
                    bodyRes = R.string.no_reading_history_found_for_this_account,
                    backOnDismiss = true
                )
            }

            v3NetworkResponseManagerInterface.handleAccountGetReadingHistory(
                it,
                isAdditional
            )
        }
    }

    fun handleAccountGetHolds(
        response: V3MyHoldsJSON,
        isAdditional: Boolean
    ) {
        // Same flow again for holds: the listener is called even after the empty-holds dialog, so
        // it must accept a null or empty list.
        response.responseData?.items.let {

            // if empty show empty message
            if (it.isNullOrEmpty() && !isAdditional) {
                showNetworkDialog(
                    titleRes = R.string.account_information,
                    bodyRes = R.string.no_holds_found_for_this_account,
                    backOnDismiss = true
                )
            }

            v3NetworkResponseManagerInterface.handleAccountGetHolds(
                it,
                isAdditional
            )
        }
    }

    fun handleAccountGetCheckouts(
        response: V3MyCheckoutsJSON,
        isAdditional: Boolean
    ) {
        // Unlike the other three list handlers, the else makes the dialog and the listener call
        // exclusive. An empty first page of checkouts never reaches the listener, but an empty
        // additional page still does.
        response.responseData?.items.let {

            // if empty show empty message
            if (it.isNullOrEmpty() && !isAdditional) {
                showNetworkDialog(
                    titleRes = R.string.account_information,
                    bodyRes = R.string.no_checkouts_found_for_this_account,
                    backOnDismiss = true
                )
            } else
                v3NetworkResponseManagerInterface.handleAccountGetCheckouts(
                    it,
                    isAdditional
                )

        }
    }

    fun handleAccountSelfCheckout(response: V3AccountSelfCheckoutResponse) {
        // A missing responseData is replaced by a default-constructed
        // V3AccountSelfCheckoutResponseData, so the listener always receives a non-null object.
        v3NetworkResponseManagerInterface.handleAccountSelfCheckout(response.responseData ?: V3AccountSelfCheckoutResponseData())
    }

    fun handleAccountHoldsSuspendItems(response: V3MyHoldsRequestResponse) {
        // The listener is notified only on success, but the dialog is shown either way. Its title
        // is success or error from isSuccessful, and the server's message is the body text.
        val isSuccessful = getBoolean(response.responseData?.success)
        if (isSuccessful) v3NetworkResponseManagerInterface.handleAccountHoldsSuspendItems()
        showNetworkDialog(isSuccessful = isSuccessful,
            bodyExtra = response.responseData?.message
        )
    }

    fun handleAccountHoldsUnSuspendItems(response: V3MyHoldsRequestResponse) {
        // Same pattern as suspending: notify on success only, always show the result dialog.
        val isSuccessful = getBoolean(response.responseData?.success)
        if (isSuccessful) v3NetworkResponseManagerInterface.handleAccountHoldsUnSuspendItems()
        showNetworkDialog(isSuccessful = isSuccessful,
            bodyExtra = response.responseData?.message
        )
    }

    fun handleAccountHoldsModifyPickupLocation(response: V3MyHoldsRequestResponse) {
        // Same pattern: the listener learns of the changed pickup location only when success reads
        // true.
        val isSuccessful = getBoolean(response.responseData?.success)
        if (isSuccessful) v3NetworkResponseManagerInterface.handleAccountHoldsModifyPickupLocation()
        showNetworkDialog(isSuccessful = isSuccessful,
            bodyExtra = response.responseData?.message
        )
    }

    fun handleAccountPlaceHold(
        response: V3MyHoldsRequestResponse,
        patron: V3PatronAccount,
        pickupLocation: PickupLocations
    ) {

        // The parenthesised expression is false only when the hold failed and the server sent at
        // least one volume. apply then branches on that value: true shows a dialog, false offers
        // volumes.
        val isSuccessful = getBoolean(response.responseData?.success)
        // A failed hold that returns volumes lets the user pick a volume instead of showing a message
        (
                if (!isSuccessful &&
                    !response.responseData?.volumes.isNullOrEmpty()
                ) {
                    false
                } else true).apply {
                if (this) {
                    // backOnDismiss follows isSuccessful, so dismissing the dialog navigates back
                    // only after a successful hold.
                    showNetworkDialog(
                        isSuccessful = isSuccessful,
                        bodyExtra = response.responseData?.message, backOnDismiss = isSuccessful
                    )
                } else {
                    // Null entries are dropped before the list reaches the catalog listener. For
                    // example, volumes [a, null, b] with success false arrive as [a, b].
                    // setCatalogInterface must have run, because this call does not check the
                    // flag.
                    v3NetworkCatalogResponseManagerInterface.handleAccountPlaceHold(
                        response.responseData?.volumes?.filterNotNull() ?: emptyList(),
                        patron,
                        pickupLocation
                    )
                }
        }
    }

    fun handleAccountCheckoutsRenewItems(response: V3MyHoldsRequestResponse) {
        val isSuccessful = getBoolean(response.responseData?.success)
        // Renewal follows the same pattern: the listener is called on success only, and the dialog
        // always reports the outcome.
        if (isSuccessful) v3NetworkResponseManagerInterface.handleAccountCheckoutsRenewItems()
        showNetworkDialog(isSuccessful = isSuccessful,
            bodyExtra = response.responseData?.message
        )
    }

    fun handleAccountCheckoutsRenewAllItems(response: V3MyHoldsRequestResponse) {
        val isSuccessful = getBoolean(response.responseData?.success)
        // Same as single renewal; the message shown is whatever the server returned, possibly
        // null.
        if (isSuccessful) v3NetworkResponseManagerInterface.handleAccountCheckoutsRenewAllItems()
        showNetworkDialog(isSuccessful = isSuccessful,
            bodyExtra = response.responseData?.message
        )
    }

    fun handleAccountHoldsCancelItems(response: V3MyHoldsRequestResponse) {
        val isSuccessful = getBoolean(response.responseData?.success)
        // Cancelling holds follows the same success-gated callback and always-shown dialog.
        if (isSuccessful) v3NetworkResponseManagerInterface.handleAccountHoldsCancelItems()
        showNetworkDialog(isSuccessful = isSuccessful,
            bodyExtra = response.responseData?.message
        )
    }

    /***********************************************************************************************
     * ALERTS
     */

    fun handleAlertsRegister(
        response: V3AlertsRegisterResponse,
        isSilentRequest: Boolean, navigateBackOnSave: Boolean
    ) {
        // Silent registrations produce no callback at all, whether they succeed or fail. Only
        // non-silent ones pass navigateBackOnSave on success.
        if (!isSilentRequest) {
            if (getBoolean(response.responseData?.success)) v3NetworkResponseManagerInterface.handleAlertsRegisterSuccessful(navigateBackOnSave)
            else v3NetworkResponseManagerInterface.handleAlertsRegisterFailed()
        }
    }

    fun handleAlertsRetrieve(response: V3AlertsRetrieveResponse) {
        // The alerts list is forwarded as is and may be null when responseData is missing.
        v3NetworkResponseManagerInterface.handleAlertsRetrieve(response.responseData?.alerts)
    }

    /***********************************************************************************************
     *
     * CATALOG DATA - Only sent to catalog data interface
     *
     */

    fun handleAllCarouselItems(response: List<V3CarouselItemsJSON>) {
        // From here down every handler talks only to the catalog listener, so each one needs
        // setCatalogInterface to have run.
        v3NetworkCatalogResponseManagerInterface.handleAllCarouselItems(response)
    }

    fun handleHomeCarouselItems(response: V3CarouselItemsJSON) {
        v3NetworkCatalogResponseManagerInterface.handleHomeCarouselItems(response)
    }

    fun handleCatalogSearchISBN(
        response: V3CatalogSearchJSON
    ) {
        // An ISBN search counts as found only when the first element of responseData has non-empty
        // searchResults. A null responseData, an empty list, or null or empty results on the first
        // element all lead to the failed callback. Later elements are never checked.
        if (!response.responseData?.firstOrNull()?.searchResults.isNullOrEmpty())
            v3NetworkCatalogResponseManagerInterface.handleCatalogSearchISBNSuccessful(response)
        else v3NetworkCatalogResponseManagerInterface.handleCatalogSearchISBNFailed()
    }


    fun handleCatalogItemSimilar(response: V3CatalogItemSimilarResult) {
        v3NetworkCatalogResponseManagerInterface.handleCatalogItemSimilar(response)
    }

    fun handleCatalogItemRecommendations(response: List<V3CatalogItemRecommendationsResult>) {
        v3NetworkCatalogResponseManagerInterface.handleCatalogItemRecommendations(response)
    }

    fun handleCatalogItemDetails(response: V3CatalogItemDetailsResponseJSON) {
        // Only responseData is forwarded, and it may be null.
        v3NetworkCatalogResponseManagerInterface.handleCatalogItemDetails(response.responseData)
    }

    fun handleCatalogSearchResults(response: V3CatalogSearchJSON) {
        // Only the first element's searchResults are passed on; this is null when responseData is
        // null or empty, and any further elements are ignored.
        v3NetworkCatalogResponseManagerInterface.handleCatalogSearchResults(response.responseData?.firstOrNull()?.searchResults)
    }

    fun handleCatalogAdditionalSearchResults(response: V3CatalogSearchJSON) {
        // Same extraction as the first page of results: the first element's searchResults,
        // possibly null, go to the additional-results callback.
        v3NetworkCatalogResponseManagerInterface.handleCatalogAdditionalSearchResults(response.responseData?.firstOrNull()?.searchResults)
    }

}
