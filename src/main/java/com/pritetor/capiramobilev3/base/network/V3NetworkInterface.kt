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
import com.pritetor.capiramobilev3.base.data.V3ConfigLastUpdateResponse
import com.pritetor.capiramobilev3.base.data.V3CoreRequest
import com.pritetor.capiramobilev3.base.data.V3ErrorLogPOSTRequest
import com.pritetor.capiramobilev3.base.data.V3LogPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemDetailsPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemDetailsResponseJSON
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemRecommendationsResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemSimilarResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchJSON
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchPOSTRequest
import com.pritetor.capiramobilev3.custom.data.MobileCardFormPOSTRequest
import com.pritetor.capiramobilev3.custom.data.MobileCardFormResponse
import com.pritetor.capiramobilev3.custom.data.V3CarouselItemsJSON
import com.pritetor.capiramobilev3.events.data.V3EventPOSTRequest
import com.pritetor.capiramobilev3.events.data.V3EventSearchJSON
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Functions with typed returns throw HttpException on non-2xx statuses, while those returning
 * Response<ResponseBody> skip conversion and leave status checks to the caller.
 */
interface V3NetworkInterface {

    /**
     * The path contains "/error", so NetworkParametersInterceptor does not record this call.
     */
    @POST("/utilities/error")
    suspend fun requestErrorLogEntry(
        @Body v3ErrorLogPOSTRequest: V3ErrorLogPOSTRequest
    ): Response<ResponseBody>

    /**
     * The raw body is returned, so an unexpected reply cannot fail Gson conversion.
     */
    @POST("/utilities/log")
    suspend fun requestLogEntry(
        @Body v3LogPOSTRequest: V3LogPOSTRequest
    ): Response<ResponseBody>

    /**
     * The typed MobileCardFormResponse means a non-2xx reply throws instead of returning.
     */
    @POST("/forms/retrieve")
    suspend fun requestMobileCardForm(
        @Body v3MobileCardFormPOSTRequest: MobileCardFormPOSTRequest
    ): MobileCardFormResponse

    @POST("/circulation/checkout")
    suspend fun requestSelfCheckout(
        @Body v3AccountPOSTRequest: V3AccountPOSTRequest
    ): V3AccountSelfCheckoutResponse

    /**
     * Login posts the same V3AccountPOSTRequest used by every /account and /circulation call here.
     */
    @POST("/account/login")
    suspend fun requestV3AccountLogin(
        @Body v3AccountPOSTRequest: V3AccountPOSTRequest
    ): V3AccountRequestResponse

    /**
     * Alert registration and retrieval each have their own request and reply models.
     */
    @POST("/alerts/register")
    suspend fun requestV3AlertsRegister(
        @Body v3AlertsRegisterPOSTRequest: V3AlertsRegisterPOSTRequest
    ): V3AlertsRegisterResponse

    @POST("/alerts")
    suspend fun requestV3AlertsRetrieve(
        @Body v3AlertsRetrievePOSTRequest: V3AlertsRetrievePOSTRequest
    ): V3AlertsRetrieveResponse

    /**
     * The ISBN lookup reuses the request and reply types of /catalog/search.
     */
    @POST("/catalog/isbn")
    suspend fun requestV3CatalogSearchISBN(
        @Body v3CatalogSearchPOSTRequest: V3CatalogSearchPOSTRequest
    ): V3CatalogSearchJSON

    /**
     * This call and the next seven account actions all post V3AccountPOSTRequest and decode
     * V3MyHoldsRequestResponse; only the path differs.
     */
    @POST("/account/request")
    suspend fun requestV3MyAccountPlaceHold(
        @Body v3AccountPOSTRequest: V3AccountPOSTRequest
    ): V3MyHoldsRequestResponse

    @POST("/account/renewAll")
    suspend fun requestV3MyCheckoutsRenewAllItems(
        @Body v3AccountPOSTRequest: V3AccountPOSTRequest
    ): V3MyHoldsRequestResponse

    @POST("/account/renew")
    suspend fun requestV3MyCheckoutsRenewItems(
        @Body v3AccountPOSTRequest: V3AccountPOSTRequest
    ): V3MyHoldsRequestResponse

    @POST("/account/cancel")
    suspend fun requestV3MyHoldsCancelItems(
        @Body v3AccountPOSTRequest: V3AccountPOSTRequest
    ): V3MyHoldsRequestResponse

    @POST("/account/holds/modify")
    suspend fun requestV3MyHoldsModifyPickupLocation(
        @Body v3AccountPOSTRequest: V3AccountPOSTRequest
    ): V3MyHoldsRequestResponse

    @POST("/account/suspend")
    suspend fun requestV3MyHoldsSuspendItem(
        @Body v3AccountPOSTRequest: V3AccountPOSTRequest
    ): V3MyHoldsRequestResponse

    /**
     * The dates travel as query parameters beside the JSON body, and a null start or end is left
     * out of the URL.
     */
    @POST("/account/suspendWithDate")
    suspend fun requestV3MyHoldsSuspendItemWithDate(
        @Body v3AccountPOSTRequest: V3AccountPOSTRequest,
        @Query("start") startDate: String?,
        @Query("end") endDate: String?,
    ): V3MyHoldsRequestResponse

    @POST("/account/unsuspend")
    suspend fun requestV3MyHoldsUnSuspendItems(
        @Body v3AccountPOSTRequest: V3AccountPOSTRequest
    ): V3MyHoldsRequestResponse

    /**
     * Account reads, meaning this summary plus fines, checkouts, holds and history below, post the
     * same V3AccountPOSTRequest and differ in path and reply model.
     */
    @POST("/account/summary")
    suspend fun retrieveV3AccountSummary(
        @Body v3AccountPOSTRequest: V3AccountPOSTRequest
    ): V3AccountSummaryJSON

    /**
     * Gson decodes a top-level JSON array into this list, whereas /carousel/primary yields a
     * single object.
     */
    @GET("/carousel")
    suspend fun retrieveV3AllCarouselItems(
        @Query("appcode") appcode: String,
        @Query("libcode") libcode: String
    ): MutableList<V3CarouselItemsJSON>

    @POST("/catalog/itemDetails")
    suspend fun retrieveV3CatalogItemDetails(
        @Body v3CatalogItemDetailsPOSTRequest: V3CatalogItemDetailsPOSTRequest
    ): V3CatalogItemDetailsResponseJSON

    /**
     * Any null isbn, oclc or upc is omitted from the query string, so the server sees only the
     * identifiers given.
     */
    @GET("/catalog/reviews")
    suspend fun retrieveV3CatalogItemRecommendations(
        @Query("appcode") appcode: String,
        @Query("isbn") isbn: String?,
        @Query("oclc") oclc: String?,
        @Query("upc") upc: String?
    ): MutableList<V3CatalogItemRecommendationsResult>

    /**
     * Unlike the reviews call, this takes record_id rather than upc and returns one result object,
     * not a list.
     */
    @GET("/catalog/similar")
    suspend fun retrieveV3CatalogItemSimilar(
        @Query("appcode") appcode: String,
        @Query("isbn") isbn: String?,
        @Query("oclc") oclc: String?,
        @Query("record_id") recordId: String?
    ):
            V3CatalogItemSimilarResult

    @POST("/catalog/search")
    suspend fun retrieveV3CatalogItems(
        @Body v3CatalogSearchPOSTRequest: V3CatalogSearchPOSTRequest
    ): V3CatalogSearchJSON

    /**
     * The configuration comes back raw, parsing is left to the caller, and a non-2xx status does
     * not throw.
     */
    @POST("/config/capiramobile")
    suspend fun retrieveV3Config(
        @Body v3CoreRequest: V3CoreRequest
    ): Response<ResponseBody>

    /**
     * This shares V3CoreRequest with the full config call but decodes only the last-update
     * response.
     */
    @POST("/config/lastUpdated")
    suspend fun retrieveV3ConfigLastUpdated(
        @Body v3CoreRequest: V3CoreRequest
    ): V3ConfigLastUpdateResponse

    /**
     * The trailing slash is kept, so the request goes to /events/search/ exactly.
     */
    @POST("/events/search/")
    suspend fun retrieveV3Events(
        @Body v3EventPOSTRequest: V3EventPOSTRequest
    ): V3EventSearchJSON

    @POST("/account/fines")
    suspend fun retrieveV3FinesFees(
        @Body v3AccountPOSTRequest: V3AccountPOSTRequest
    ): V3FinesFeesJSON

    /**
     * Takes the same query pair as /carousel but expects one object rather than an array.
     */
    @GET("/carousel/primary")
    suspend fun retrieveV3HomeCarouselItems(
        @Query("appcode") appcode: String,
        @Query("libcode") libcode: String
    ): V3CarouselItemsJSON

    @POST("/account/checkouts")
    suspend fun retrieveV3MyCheckouts(
        @Body v3AccountPOSTRequest: V3AccountPOSTRequest
    ): V3MyCheckoutsJSON

    @POST("/account/holds")
    suspend fun retrieveV3MyHolds(
        @Body v3AccountPOSTRequest: V3AccountPOSTRequest
    ): V3MyHoldsJSON

    @POST("/account/history")
    suspend fun retrieveV3ReadingHistory(
        @Body v3AccountPOSTRequest: V3AccountPOSTRequest
    ): V3ReadingHistoryJSON

}
