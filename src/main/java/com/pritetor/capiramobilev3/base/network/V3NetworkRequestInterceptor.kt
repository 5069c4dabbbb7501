package com.pritetor.capiramobilev3.base.network

import com.pritetor.capiramobilev3.base.data.isJSONValid
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.GzipSource
import okio.buffer

/**
 * Interceptor that reports failed or malformed network responses through [setParameters].
 */
class V3NetworkRequestInterceptor (val setParameters: (networkCallParameters: NetworkCallParameters) -> Unit) : Interceptor {

    /**
     * Reads the whole stream as UTF-8 text; input that is not gzip throws rather than returning
     * partial text.
     */
    private fun unGZip(content: ByteArray): String {
        GZIPInputStream(content.inputStream())
            .bufferedReader(StandardCharsets.UTF_8)
            .use { return it.readText() }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Rebuilds the request with its own method and body, so what is sent matches the original.
        val newRequest =
            chain
                .request()
                .newBuilder()
                .method(request.method, request.body)
                .build()

        val response = chain.proceed(newRequest)

        val buffer = Buffer()
        // Copies the request body so it can be reported; a request with no body gives an empty
        // string.
        request.body?.writeTo(buffer)

        val rawJson = buffer.readUtf8()
        buffer.clear()

        // peekBody leaves the real body unread for the caller; Long.MAX_VALUE means the whole body
        // is buffered in memory.
        val responseCopy = response.peekBody(Long.MAX_VALUE)

        // Only an explicit gzip Content-Encoding header is unzipped; a missing header is treated
        // as plain text.
        val responseString = if(response.headers["Content-Encoding"].equals("gzip", true)){
            GzipSource(responseCopy.source()).buffer().readUtf8()
        }else{
            responseCopy.string()
        }

        val params = NetworkCallParameters(request.url.toString(), response.code, rawJson, responseString)

        // Report invalid JSON bodies and error status codes, except for calls to the error log endpoint.
        // The Content-Type may carry parameters such as "; charset=UTF-8" after the media type.
        if( (!isJSONValid(responseString) && response.headers["Content-Type"].orEmpty().startsWith("application/json", true)) || response.code > 308 ){
            // Skipped for URLs containing "/error" so a failing error-log call does not report
            // itself again in a loop.
            if(!request.url.toString().contains("/error"))
                setParameters(params)
        }

        return response
    }
}
