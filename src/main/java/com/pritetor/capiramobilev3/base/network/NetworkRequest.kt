/*
 * Defines a closed set of network request kinds, each a subtype that carries the payload objects
 * that request needs. Because the hierarchy is sealed, a `when` over a NetworkRequest can be
 * exhaustive without an else branch, so adding a variant makes such expressions fail to compile
 * until the new case is handled. Most variants wrap one POST request object, a few add flags or
 * context, and two carry nothing.
 */
package com.pritetor.capiramobilev3.base.network

import com.pritetor.capiramobilev3.account.data.V3AccountPOSTRequest
import com.pritetor.capiramobilev3.account.data.V3PatronAccount
import com.pritetor.capiramobilev3.alerts.data.V3AlertsRegisterPOSTRequest
import com.pritetor.capiramobilev3.alerts.data.V3AlertsRetrievePOSTRequest
import com.pritetor.capiramobilev3.base.data.PickupLocations
import com.pritetor.capiramobilev3.base.data.V3CoreRequest
import com.pritetor.capiramobilev3.base.data.V3ErrorLogPOSTRequest
import com.pritetor.capiramobilev3.base.data.V3LogPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemDetailsPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemRecommendationsPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemSimilarPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchPOSTRequest

/**
 * Variants with fields are data classes, so two requests with equal payloads compare equal and
 * hash alike; that equality depends on the payload types' own equals.
 */
sealed class NetworkRequest {
    data class SilentLogReport(val request: V3LogPOSTRequest) : NetworkRequest()
    data class SilentErrorLogReport(val request: V3ErrorLogPOSTRequest) : NetworkRequest()
    /**
     * Holds a list of account requests rather than one, and an empty list is still a valid value
     * here.
     */
    data class SilentRefreshPatronList(val requests: List<V3AccountPOSTRequest>) : NetworkRequest()

    data class ConfigLastUpdated(val request: V3CoreRequest, val forceDownloadConfig: Boolean) : NetworkRequest()
    data class ConfigJSONString(val request: V3CoreRequest) : NetworkRequest()

    /**
     * These account variants and the hold and checkout ones below all wrap the same
     * V3AccountPOSTRequest type, so the operation is chosen by which subclass is built, not by the
     * payload.
     */
    data class AccountLogin(val request: V3AccountPOSTRequest) : NetworkRequest()
    data class AccountGetSummary(val request: V3AccountPOSTRequest) : NetworkRequest()
    data class AccountGetFinesFees(val request: V3AccountPOSTRequest) : NetworkRequest()
    data class AccountGetCheckouts(val request: V3AccountPOSTRequest) : NetworkRequest()
    data class AccountGetHolds(val request: V3AccountPOSTRequest) : NetworkRequest()
    data class AccountGetReadingHistory(val request: V3AccountPOSTRequest) : NetworkRequest()
    data class AccountSelfCheckout(val request: V3AccountPOSTRequest) : NetworkRequest()

    data class AccountHoldsSuspendItems(val request: V3AccountPOSTRequest) : NetworkRequest()
    /**
     * Both dates are nullable strings, and nothing here checks their format or that the start
     * comes before the end.
     */
    data class AccountHoldsSuspendItemsWithDate(val request: V3AccountPOSTRequest, val startDate: String?, val endDate: String?) : NetworkRequest()
    data class AccountHoldsUnSuspendItems(val request: V3AccountPOSTRequest) : NetworkRequest()
    data class AccountHoldsCancelItems(val request: V3AccountPOSTRequest) : NetworkRequest()
    data class AccountHoldsModifyPickupLocation(val request: V3AccountPOSTRequest) : NetworkRequest()

    data class AccountCheckoutsRenewItems(val request: V3AccountPOSTRequest) : NetworkRequest()
    data class AccountCheckoutsRenewAllItems(val request: V3AccountPOSTRequest) : NetworkRequest()

    /**
     * Also carries the patron and the chosen pickup location, so whatever handles it has them
     * without another lookup.
     */
    data class AccountPlaceHold(val request: V3AccountPOSTRequest, val patron: V3PatronAccount, val pickupLocation: PickupLocations) : NetworkRequest()

    data class AlertsRegister(val request: V3AlertsRegisterPOSTRequest, val isSilentRequest: Boolean, val navigateBackOnSave: Boolean) : NetworkRequest()
    data class AlertsRetrieve(val request: V3AlertsRetrievePOSTRequest) : NetworkRequest()

    /**
     * These are objects with no payload, so each is a single instance and identity and equality
     * comparisons agree.
     */
    object CatalogHomeCarouselItems : NetworkRequest()
    object CatalogAllCarouselItems : NetworkRequest()
    /**
     * This variant, CatalogAdditionalSearchResults and CatalogSearchResults wrap the same
     * V3CatalogSearchPOSTRequest type, so only the variant itself tells them apart.
     */
    data class CatalogSearchISBN(val request: V3CatalogSearchPOSTRequest) : NetworkRequest()
    data class CatalogItemSimilar(val request: V3CatalogItemSimilarPOSTRequest) : NetworkRequest()
    data class CatalogItemRecommendations(val request: V3CatalogItemRecommendationsPOSTRequest) : NetworkRequest()
    data class CatalogItemDetails(val request: V3CatalogItemDetailsPOSTRequest) : NetworkRequest()
    data class CatalogAdditionalSearchResults(val request: V3CatalogSearchPOSTRequest) : NetworkRequest()
    data class CatalogSearchResults(val request: V3CatalogSearchPOSTRequest) : NetworkRequest()
}
