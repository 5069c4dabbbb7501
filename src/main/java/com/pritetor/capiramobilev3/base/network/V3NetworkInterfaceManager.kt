/*
 * Wraps one Retrofit service interface, fetched from V3NetworkCore for the configured base URL,
 * and forwards every suspend call to it. Most methods pass the caller's request through unchanged;
 * the carousel, similar-item and recommendation calls instead build their arguments from
 * configStateHolder's appcode and libcode plus selected request fields. The only mutable state is
 * the service reference, which setRetrofitToUseFallbackHost and restartRetrofit replace. Each call
 * reads that field when it starts, so a swap affects later calls, not ones already running.
 * Nothing here catches exceptions, so network and HTTP failures reach the coroutine that made the
 * call.
 */
package com.pritetor.capiramobilev3.base.network

import com.pritetor.capiramobilev3.account.data.V3AccountPOSTRequest
import com.pritetor.capiramobilev3.account.data.V3AccountRequestResponse
import com.pritetor.capiramobilev3.account.data.V3AccountSelfCheckoutResponse
import com.pritetor.capiramobilev3.account.data.V3AccountSummaryJSON
import com.pritetor.capiramobilev3.account.data.V3FinesFeesJSON
import com.pritetor.capiramobilev3.account.data.V3MyCheckoutsJSON
import com.pritetor.capiramobilev3.account.data.V3MyHoldsJSON
import com.pritetor.capiramobilev3.account.data.V3MyHoldsRequestResponse
import com.pritetor.capiramobilev3.account.data.V3ReadingHistoryJSON
import com.pritetor.capiramobilev3.alerts.data.V3AlertsRegisterPOSTRequest
import com.pritetor.capiramobilev3.alerts.data.V3AlertsRegisterResponse
import com.pritetor.capiramobilev3.alerts.data.V3AlertsRetrievePOSTRequest
import com.pritetor.capiramobilev3.alerts.data.V3AlertsRetrieveResponse
import com.pritetor.capiramobilev3.base.config.ConfigStateHolder
import com.pritetor.capiramobilev3.base.data.V3ConfigLastUpdateResponse
import com.pritetor.capiramobilev3.base.data.V3CoreRequest
import com.pritetor.capiramobilev3.base.data.V3ErrorLogPOSTRequest
import com.pritetor.capiramobilev3.base.data.V3LogPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemDetailsPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemDetailsResponseJSON
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemRecommendationsPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemRecommendationsResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemSimilarPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemSimilarResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchJSON
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchPOSTRequest
import com.pritetor.capiramobilev3.custom.data.MobileCardFormPOSTRequest
import com.pritetor.capiramobilev3.custom.data.MobileCardFormResponse
import com.pritetor.capiramobilev3.custom.data.V3CarouselItemsJSON
import com.pritetor.capiramobilev3.events.data.V3EventPOSTRequest
import com.pritetor.capiramobilev3.events.data.V3EventSearchJSON
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Being a singleton, all injected users share one service reference, so a host swap made by any
 * one of them changes where every later call goes.
 */
@Singleton
class V3NetworkInterfaceManager @Inject constructor(
    private val configStateHolder: ConfigStateHolder,
    private val networkCore: V3NetworkCore
){

    /**
     * Built eagerly at construction from the baseUrl that configStateHolder holds at that moment.
     * A later change to baseUrl is not seen until one of the two rebuild methods runs.
     */
    private var v3RetrofitInterface = networkCore.getRetrofitInterface(configStateHolder.baseUrl, false)

    /**
     * A getter, not a stored copy, so each read returns networkCore's current parameters.
     */
    val networkCallParameters get() = networkCore.networkCallParameters

    /**
     * Rebuilds the service with the second argument set to true. It still uses
     * configStateHolder.baseUrl, read again at this call.
     */
    fun setRetrofitToUseFallbackHost(){
        v3RetrofitInterface = networkCore.getRetrofitInterface(configStateHolder.baseUrl, true)
    }

    /**
     * Rebuilds with false, exactly as at construction. This undoes setRetrofitToUseFallbackHost
     * and also picks up any changed baseUrl.
     */
    fun restartRetrofit(){
        v3RetrofitInterface = networkCore.getRetrofitInterface(configStateHolder.baseUrl, false)
    }

    /**
     * The raw Response is returned, so the caller must check its status code and read the body
     * itself.
     */
    suspend fun requestV3LogEntry(request: V3LogPOSTRequest): Response<ResponseBody> {
        return v3RetrofitInterface.requestLogEntry(request)
    }

    suspend fun requestV3ErrorLogEntry(request: V3ErrorLogPOSTRequest): Response<ResponseBody>{
        return v3RetrofitInterface.requestErrorLogEntry(request)
    }

    /**
     * Like the other typed-result methods, this returns the parsed body directly. Any exception
     * thrown by the service propagates uncaught.
     */
    suspend fun requestV3AccountLogin(request: V3AccountPOSTRequest): V3AccountRequestResponse{
        return v3RetrofitInterface.requestV3AccountLogin(request)
    }

    /**
     * The config arrives as a raw body, which matches the Response<ResponseBody> that
     * handleConfigString expects.
     */
    suspend fun getV3ConfigString(v3CoreRequest: V3CoreRequest): Response<ResponseBody> {
        return v3RetrofitInterface.retrieveV3Config(v3CoreRequest)
    }

    suspend fun getV3ConfigLastUpdated(v3CoreRequest: V3CoreRequest): V3ConfigLastUpdateResponse {
        return v3RetrofitInterface.retrieveV3ConfigLastUpdated(v3CoreRequest)
    }

    suspend fun getV3EventSearchResults(request: V3EventPOSTRequest): V3EventSearchJSON {
        return v3RetrofitInterface.retrieveV3Events(request)
    }

    /**
     * Takes no request. The appcode and libcode are read from configStateHolder when the call is
     * made.
     */
    suspend fun getV3HomeCarouselItems(): V3CarouselItemsJSON {
        return v3RetrofitInterface.retrieveV3HomeCarouselItems(configStateHolder.appcode, configStateHolder.libcode)
    }

    suspend fun getV3AllCarouselItems(): List<V3CarouselItemsJSON> {
        return v3RetrofitInterface.retrieveV3AllCarouselItems(configStateHolder.appcode, configStateHolder.libcode)
    }

    suspend fun getV3SearchResults(request: V3CatalogSearchPOSTRequest): V3CatalogSearchJSON {
        return v3RetrofitInterface.retrieveV3CatalogItems(request)
    }

    suspend fun getV3CatalogItemDetails(request: V3CatalogItemDetailsPOSTRequest): V3CatalogItemDetailsResponseJSON {
        return v3RetrofitInterface.retrieveV3CatalogItemDetails(request)
    }

    suspend fun getV3CatalogItemSimilar(request: V3CatalogItemSimilarPOSTRequest): V3CatalogItemSimilarResult{
        // Only isbn, oclc and recordId from the request are sent, together with appcode. Any other
        // fields of the request are dropped here.
        return v3RetrofitInterface.retrieveV3CatalogItemSimilar(configStateHolder.appcode, request.isbn, request.oclc, request.recordId)
    }

    suspend fun getV3CatalogItemRecommendations(request: V3CatalogItemRecommendationsPOSTRequest): List<V3CatalogItemRecommendationsResult> {
        // Same pattern as the similar-items call, but it sends upc instead of recordId and returns
        // a list.
        return v3RetrofitInterface.retrieveV3CatalogItemRecommendations(configStateHolder.appcode, request.isbn, request.oclc, request.upc)
    }

    suspend fun getV3AccountSummary(requestSummary: V3AccountPOSTRequest): V3AccountSummaryJSON {
        return v3RetrofitInterface.retrieveV3AccountSummary(requestSummary)
    }

    suspend fun getV3FinesFees(requestSummary: V3AccountPOSTRequest): V3FinesFeesJSON {
        return v3RetrofitInterface.retrieveV3FinesFees(requestSummary)
    }

    suspend fun getV3ReadingHistory(requestSummary: V3AccountPOSTRequest): V3ReadingHistoryJSON {
        return v3RetrofitInterface.retrieveV3ReadingHistory(requestSummary)
    }

    suspend fun getV3MyHolds(requestSummary: V3AccountPOSTRequest): V3MyHoldsJSON {
        return v3RetrofitInterface.retrieveV3MyHolds(requestSummary)
    }

    suspend fun getV3MyCheckouts(requestSummary: V3AccountPOSTRequest): V3MyCheckoutsJSON {
        return v3RetrofitInterface.retrieveV3MyCheckouts(requestSummary)
    }

    suspend fun requestV3MyHoldsSuspendItems(request: V3AccountPOSTRequest): V3MyHoldsRequestResponse {
        return v3RetrofitInterface.requestV3MyHoldsSuspendItem(request)
    }

    /**
     * Both dates are nullable and are forwarded untouched. No format or range check happens here.
     */
    suspend fun requestV3MyHoldsSuspendItemsWithDate(request: V3AccountPOSTRequest, startDate: String?, endDate: String?): V3MyHoldsRequestResponse {
        return v3RetrofitInterface.requestV3MyHoldsSuspendItemWithDate(request, startDate, endDate)
    }

    suspend fun requestV3MyHoldsUnSuspendItems(request: V3AccountPOSTRequest): V3MyHoldsRequestResponse {
        return v3RetrofitInterface.requestV3MyHoldsUnSuspendItems(request)
    }

    suspend fun requestV3MyHoldsCancelItems(request: V3AccountPOSTRequest): V3MyHoldsRequestResponse {
        return v3RetrofitInterface.requestV3MyHoldsCancelItems(request)
    }

    suspend fun requestV3MyHoldsModifyPickupLocation(request: V3AccountPOSTRequest): V3MyHoldsRequestResponse{
        return v3RetrofitInterface.requestV3MyHoldsModifyPickupLocation(request)
    }

    /**
     * Renewals return V3MyHoldsRequestResponse, the same result type that the hold actions use.
     */
    suspend fun requestV3MyCheckoutsRenewItems(request: V3AccountPOSTRequest): V3MyHoldsRequestResponse{
        return v3RetrofitInterface.requestV3MyCheckoutsRenewItems(request)
    }

    suspend fun requestV3MyAccountPlaceHold(request: V3AccountPOSTRequest): V3MyHoldsRequestResponse{
        return v3RetrofitInterface.requestV3MyAccountPlaceHold(request)
    }

    suspend fun requestV3MyCheckoutsRenewAllItems(request: V3AccountPOSTRequest): V3MyHoldsRequestResponse{
        return v3RetrofitInterface.requestV3MyCheckoutsRenewAllItems(request)
    }

    suspend fun requestV3AlertsRegister(request: V3AlertsRegisterPOSTRequest): V3AlertsRegisterResponse{
        return v3RetrofitInterface.requestV3AlertsRegister(request)
    }

    suspend fun requestV3AlertsRetrieve(request: V3AlertsRetrievePOSTRequest): V3AlertsRetrieveResponse{
        return v3RetrofitInterface.requestV3AlertsRetrieve(request)
    }

    /**
     * Takes the same request and result types as getV3SearchResults but goes through a different
     * service method.
     */
    suspend fun requestV3CatalogSearchISBN(request: V3CatalogSearchPOSTRequest): V3CatalogSearchJSON{
        return v3RetrofitInterface.requestV3CatalogSearchISBN(request)
    }

    suspend fun requestSelfCheckout(request: V3AccountPOSTRequest): V3AccountSelfCheckoutResponse{
        return v3RetrofitInterface.requestSelfCheckout(request)
    }

    suspend fun requestMobileCardForm(request: MobileCardFormPOSTRequest): MobileCardFormResponse{
        return v3RetrofitInterface.requestMobileCardForm(request)
    }
}
