/*
 * OkHttp interceptor that copies each call's request body and response text into the shared
 * LatestNetworkCall singleton, without consuming the response it passes back up the chain. After
 * proceeding, it reads the request body into a buffer and peeks the response body, gunzipping the
 * peek when the response header says gzip. It then writes all four fields only when the reply is
 * JSON or its status is above 308, and skips any URL containing "/error".
 */
package com.pritetor.capiramobilev3.base.network

import com.pritetor.capiramobilev3.base.data.isJSONValid
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.GzipSource
import okio.buffer

class NetworkParametersInterceptor @Inject constructor(
    private val latestNetworkCall: LatestNetworkCall
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        request = request.newBuilder().method(request.method, request.body).build()
        val response = chain.proceed(request)
        // Using Okio to read gzipped responses
        val requestBuffer = Buffer()

        request.body.let { requestBody ->
            requestBody?.writeTo(requestBuffer)
        }
        val postString = requestBuffer.readUtf8()
        requestBuffer.clear()

        // peekBody copies the body up to the given limit, so the caller can still read the
        // returned response; Long.MAX_VALUE sets no size cap.
        val responseString = response.peekBody(Long.MAX_VALUE).let { responseBody ->
            val contentEncoding = response.headers["Content-Encoding"]
            // A missing header gives null, and the nullable equals then returns false, so the body
            // is read as plain text.
            if (contentEncoding.equals("gzip", ignoreCase = true)) {
                GzipSource(responseBody.source()).buffer().readUtf8()
            } else {
                responseBody.string()
            }
        }

        // Content-Type must be "application/json", with or without parameters such as a charset.
        val validJSONResponse = response.headers["Content-Type"].orEmpty().startsWith("application/json", true) && isJSONValid(responseString)

        // For example, a 200 text/html reply is skipped, while a 500 with any body, or a 200
        // application/json reply with parsable text, is recorded.
        if (validJSONResponse || response.code > 308) {
            // Ignore logging the following calls
            val isErrorLogCall = request.url.toString().contains("/error")

            // This keeps calls such as POST /utilities/error from replacing the recorded values.
            if (isErrorLogCall.not()) {
                latestNetworkCall.wsUrl = "${request.url}"
                latestNetworkCall.httpCode = response.code
                latestNetworkCall.postParams = postString
                latestNetworkCall.responseString = responseString
            }
        }

        return response
    }

}
