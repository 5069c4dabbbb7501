/*
 * Declares the account endpoints that Retrofit implements, each a suspend POST carrying a JSON
 * body. Login and summary take AccountRequest and return the NetworkResponse wrapper; the other
 * calls take V3AccountPOSTRequest and return their body type directly, with every hold and renewal
 * action sharing V3MyHoldsRequestResponse.
 */
package com.pritetor.capiramobilev3.di.network

import com.pritetor.capiramobilev3.account.data.V3AccountPOSTRequest
import com.pritetor.capiramobilev3.account.data.V3FinesFeesJSON
import com.pritetor.capiramobilev3.account.data.V3MyCheckoutsJSON
import com.pritetor.capiramobilev3.account.data.V3MyHoldsJSON
import com.pritetor.capiramobilev3.account.data.V3MyHoldsRequestResponse
import com.pritetor.capiramobilev3.account.data.V3ReadingHistoryJSON
import com.pritetor.capiramobilev3.model.network.AccountRequest
import com.pritetor.capiramobilev3.model.network.AccountResponse
import com.pritetor.capiramobilev3.model.network.AccountSummaryResponse
import com.pritetor.capiramobilev3.model.network.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountAPI {
    @POST("/account/login")
    suspend fun authenticateAccount(@Body request: AccountRequest): NetworkResponse<AccountResponse>

    @POST("/account/summary")
    suspend fun fetchAccountSummary(@Body request: AccountRequest): NetworkResponse<AccountSummaryResponse>

    /**
     * Methods that return a body type directly throw an HttpException on a non-2xx status instead
     * of returning a value.
     */
    @POST("/account/request")
    suspend fun requestV3MyAccountPlaceHold(@Body request: V3AccountPOSTRequest): V3MyHoldsRequestResponse

    @POST("/account/renewAll")
    suspend fun requestV3MyCheckoutsRenewAllItems(@Body request: V3AccountPOSTRequest): V3MyHoldsRequestResponse

    @POST("/account/renew")
    suspend fun requestV3MyCheckoutsRenewItems(@Body request: V3AccountPOSTRequest): V3MyHoldsRequestResponse

    @POST("/account/cancel")
    suspend fun requestV3MyHoldsCancelItems(@Body request: V3AccountPOSTRequest): V3MyHoldsRequestResponse

    @POST("/account/holds/modify")
    suspend fun requestV3MyHoldsModifyPickupLocation(@Body request: V3AccountPOSTRequest): V3MyHoldsRequestResponse

    @POST("/account/suspend")
    suspend fun requestV3MyHoldsSuspendItem(@Body request: V3AccountPOSTRequest): V3MyHoldsRequestResponse

    /**
     * Retrofit leaves out any query parameter whose value is null: with start set and end null,
     * the request carries only the start parameter.
     */
    @POST("/account/suspendWithDate")
    suspend fun requestV3MyHoldsSuspendItemWithDate(
        @Body request: V3AccountPOSTRequest?,
        @Query("start") start: String?,
        @Query("end") end: String?,
    ): V3MyHoldsRequestResponse

    @POST("/account/unsuspend")
    suspend fun requestV3MyHoldsUnSuspendItems(@Body request: V3AccountPOSTRequest): V3MyHoldsRequestResponse

    @POST("/account/fines")
    suspend fun retrieveV3FinesFees(@Body request: V3AccountPOSTRequest): V3FinesFeesJSON

    @POST("/account/checkouts")
    suspend fun retrieveV3MyCheckouts(@Body request: V3AccountPOSTRequest): V3MyCheckoutsJSON

    @POST("/account/holds")
    suspend fun retrieveV3MyHolds(@Body request: V3AccountPOSTRequest): V3MyHoldsJSON

    @POST("/account/history")
    suspend fun retrieveV3ReadingHistory(@Body request: V3AccountPOSTRequest): V3ReadingHistoryJSON
}
