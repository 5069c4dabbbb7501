/*
 * Sends error and general log entries to the server; each returns the raw Response, so non-2xx
 * statuses come back as values for the caller to inspect rather than being thrown.
 */
package com.pritetor.capiramobilev3.di.network

import com.pritetor.capiramobilev3.base.data.V3ErrorLogPOSTRequest
import com.pritetor.capiramobilev3.base.data.V3LogPOSTRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface UtilitiesAPI {
    @POST("/utilities/error")
    suspend fun requestErrorLogEntry(@Body request: V3ErrorLogPOSTRequest): Response<ResponseBody>

    @POST("/utilities/log")
    suspend fun requestLogEntry(@Body request: V3LogPOSTRequest): Response<ResponseBody>
}
