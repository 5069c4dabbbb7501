/*
 * request() is the single entry point. A when over the NetworkRequest kind picks the
 * networkManager call and suspends until its response arrives. It then passes the response,
 * sometimes with values from the request, to the matching responseManager handler. The two
 * interface setters only forward to responseManager, which the handlers report through. An
 * exception in either the call or the handler ends in the catch, which routes it to one of three
 * failure handlers.
 */
package com.pritetor.capiramobilev3.base.network

import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.catalog.network.V3NetworkCatalogResponseManagerInterface
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Runs one NetworkRequest through V3NetworkInterfaceManager and hands the result to the matching
 * V3NetworkResponseManager handler. hideLoading marks an additional page of a list.
 */
@Singleton
class V3NetworkCaller @Inject constructor(
    private val networkManager: V3NetworkInterfaceManager,
    private val responseManager: V3NetworkResponseManager
) {
    /**
     * The setter forwards a new interface to responseManager; assigning null stores null here but
     * leaves responseManager's interface unchanged.
     */
    var v3NetworkCallerInterface: V3NetworkResponseManagerInterface? = null
        set(value) {
            field = value
            value?.let { responseManager.setInterface(it) }
        }

    /**
     * The catalog interface is not kept here; only the response manager holds it.
     */
    fun setV3NetworkCatalogCallerInterface(catalogInterface: V3NetworkCatalogResponseManagerInterface) {
        responseManager.setCatalogInterface(catalogInterface)
    }

    /**
     * hideLoading reaches only the fines, checkouts, holds and reading-history handlers;
     * isCoreRequest is read only in the catch.
     */
    suspend fun request(request: NetworkRequest, hideLoading: Boolean = false, isCoreRequest: Boolean = false) {
        // The handler calls sit inside the try, so an exception thrown while handling a response
        // is routed the same way as a failed call.
        try {
            // AccountHoldsSuspendItemsWithDate shares handleAccountHoldsSuspendItems with the
            // plain suspend. CatalogAdditionalSearchResults makes the same getV3SearchResults call
            // as CatalogSearchResults but uses its own handler. AccountLogin also passes the
            // request's password, AccountPlaceHold passes its patron and pickup location, and
            // AlertsRegister passes its silent and navigate-back flags.
            when (request) {
                is NetworkRequest.SilentLogReport -> networkManager.requestV3LogEntry(request.request)
                is NetworkRequest.SilentErrorLogReport -> networkManager.requestV3ErrorLogEntry(request.request)
                // Each patron logs in on its own; one the server refuses is reported by barcode.
                is NetworkRequest.SilentRefreshPatronList -> responseManager.handleSilentRefreshPatronList(
                    request.requests.map {
                        // Logins run one after another in list order, since each call suspends
                        // before the next starts. A refused patron is reported as soon as its
                        // response arrives, and that response still stays in the list given to
                        // handleSilentRefreshPatronList. An exception in any login skips the rest
                        // of the batch and the list handler.
                        networkManager.requestV3AccountLogin(it).also { response ->
                            if (!getBoolean(response.responseData?.success)) responseManager.handleFailedSilentRefreshPatronList(it.parameters.barcode)
                        }
                    }
                )
                is NetworkRequest.ConfigLastUpdated -> responseManager.handleConfigLastUpdated(
                    networkManager.getV3ConfigLastUpdated(request.request), request.forceDownloadConfig
                )
                is NetworkRequest.ConfigJSONString -> responseManager.handleConfigString(networkManager.getV3ConfigString(request.request))
                is NetworkRequest.AccountLogin -> responseManager.handleAccountLogin(
                    networkManager.requestV3AccountLogin(request.request), request.request.parameters.password
                )
                is NetworkRequest.AccountGetSummary -> responseManager.handleAccountGetSummary(networkManager.getV3AccountSummary(request.request))
                is NetworkRequest.AccountGetFinesFees -> responseManager.handleAccountGetFinesFees(networkManager.getV3FinesFees(request.request), hideLoading)
                is NetworkRequest.AccountGetCheckouts -> responseManager.handleAccountGetCheckouts(networkManager.getV3MyCheckouts(request.request), hideLoading)
                is NetworkRequest.AccountGetHolds -> responseManager.handleAccountGetHolds(networkManager.getV3MyHolds(request.request), hideLoading)
                is NetworkRequest.AccountGetReadingHistory -> responseManager.handleAccountGetReadingHistory(
                    networkManager.getV3ReadingHistory(request.request), hideLoading
                )
                is NetworkRequest.AccountSelfCheckout -> responseManager.handleAccountSelfCheckout(networkManager.requestSelfCheckout(request.request))
                is NetworkRequest.AccountHoldsSuspendItems -> responseManager.handleAccountHoldsSuspendItems(
                    networkManager.requestV3MyHoldsSuspendItems(request.request)
                )
                is NetworkRequest.AccountHoldsSuspendItemsWithDate -> responseManager.handleAccountHoldsSuspendItems(
                    networkManager.requestV3MyHoldsSuspendItemsWithDate(request.request, request.startDate, request.endDate)
                )
                is NetworkRequest.AccountHoldsUnSuspendItems -> responseManager.handleAccountHoldsUnSuspendItems(
                    networkManager.requestV3MyHoldsUnSuspendItems(request.request)
                )
                is NetworkRequest.AccountHoldsCancelItems -> responseManager.handleAccountHoldsCancelItems(
                    networkManager.requestV3MyHoldsCancelItems(request.request)
                )
                is NetworkRequest.AccountHoldsModifyPickupLocation -> responseManager.handleAccountHoldsModifyPickupLocation(
                    networkManager.requestV3MyHoldsModifyPickupLocation(request.request)
                )
                is NetworkRequest.AccountCheckoutsRenewItems -> responseManager.handleAccountCheckoutsRenewItems(
                    networkManager.requestV3MyCheckoutsRenewItems(request.request)
                )
                is NetworkRequest.AccountCheckoutsRenewAllItems -> responseManager.handleAccountCheckoutsRenewAllItems(
                    networkManager.requestV3MyCheckoutsRenewAllItems(request.request)
                )
                is NetworkRequest.AccountPlaceHold -> responseManager.handleAccountPlaceHold(
                    networkManager.requestV3MyAccountPlaceHold(request.request), request.patron, request.pickupLocation
                )
                is NetworkRequest.AlertsRegister -> responseManager.handleAlertsRegister(
                    networkManager.requestV3AlertsRegister(request.request), request.isSilentRequest, request.navigateBackOnSave
                )
                is NetworkRequest.AlertsRetrieve -> responseManager.handleAlertsRetrieve(networkManager.requestV3AlertsRetrieve(request.request))
                // These two kinds are single objects, matched by equality without is, and carry no
                // request data.
                NetworkRequest.CatalogHomeCarouselItems -> responseManager.handleHomeCarouselItems(networkManager.getV3HomeCarouselItems())
                NetworkRequest.CatalogAllCarouselItems -> responseManager.handleAllCarouselItems(networkManager.getV3AllCarouselItems())
                is NetworkRequest.CatalogSearchISBN -> responseManager.handleCatalogSearchISBN(networkManager.requestV3CatalogSearchISBN(request.request))
                is NetworkRequest.CatalogItemSimilar -> responseManager.handleCatalogItemSimilar(networkManager.getV3CatalogItemSimilar(request.request))
                is NetworkRequest.CatalogItemRecommendations -> responseManager.handleCatalogItemRecommendations(
                    networkManager.getV3CatalogItemRecommendations(request.request)
                )
                is NetworkRequest.CatalogItemDetails -> responseManager.handleCatalogItemDetails(networkManager.getV3CatalogItemDetails(request.request))
                is NetworkRequest.CatalogSearchResults -> responseManager.handleCatalogSearchResults(networkManager.getV3SearchResults(request.request))
                is NetworkRequest.CatalogAdditionalSearchResults -> responseManager.handleCatalogAdditionalSearchResults(
                    networkManager.getV3SearchResults(request.request)
                )
            }
        } catch (e: Exception) {
            // Order matters: a core request is checked first, so even a core log report goes to
            // handleFailedConfigCall.
            when {
                isCoreRequest -> responseManager.handleFailedConfigCall(e)
                // A failed log report is not reported again, so a failure cannot loop.
                request is NetworkRequest.SilentLogReport || request is NetworkRequest.SilentErrorLogReport ->
                    responseManager.handleRepeatFailedNetworkCall()
                else -> responseManager.handleFailedNetworkCall(e)
            }
        }
    }
}
