/*
 * Builds Retrofit proxies of V3NetworkInterface on demand and keeps the parameters of the latest
 * call reported back to it. getRetrofitInterface picks a base URL, then getRetrofitClient
 * assembles a new OkHttp client and Retrofit instance on every call. It wires in a network
 * interceptor whose callback replaces networkCallParameters, which is the only mutable state
 * shared by all clients created here.
 */
package com.pritetor.capiramobilev3.base.network

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class V3NetworkCore @Inject constructor(

    ) {
    companion object {
        private const val V3_BASE_URL = "https://api-us1.capiramobile.com/"
        private const val FALLBACK_URL = "https://api-us1.capiramobile.com/"
    }

    var networkCallParameters: NetworkCallParameters = NetworkCallParameters("", 0, "", "")
        private set

    /**
     * forceFallback wins over url, and a null, empty or whitespace-only url falls back to
     * V3_BASE_URL, so ("  ", false) yields V3_BASE_URL. A url with a path must end in "/", or
     * Retrofit rejects it when building.
     */
    fun getRetrofitInterface(url: String?, forceFallback: Boolean): V3NetworkInterface {
        val baseUrl = when {
            forceFallback -> FALLBACK_URL
            url.isNullOrBlank() -> V3_BASE_URL
            else -> url
        }
        return getRetrofitClient(
            baseUrl
        ) { parameters -> networkCallParameters = parameters }.create(V3NetworkInterface::class.java)
    }

    private fun getRetrofitClient(
        baseUrl: String,
        setParameters: (NetworkCallParameters) -> Unit
    ): Retrofit {
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names.
        val gson: Gson = GsonBuilder()
            .setLenient()
            .create()

        val logging = HttpLoggingInterceptor { message ->
            Log.d("RetrofitClient", message)
        }.apply {
            // Full bodies are logged only when the RetrofitClient tag is loggable at DEBUG;
            // otherwise only request and response lines are logged.
            level =
                if (Log.isLoggable("RetrofitClient", Log.DEBUG)) HttpLoggingInterceptor.Level.BODY
                else HttpLoggingInterceptor.Level.BASIC
        }

        // The setParameters callback is handed only to the network interceptor, so that
        // interceptor is the sole way networkCallParameters changes.
        val client = OkHttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
            .followRedirects(true)
            .followSslRedirects(true)
            .addInterceptor(logging)
            .addNetworkInterceptor(V3NetworkRequestInterceptor(setParameters))
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

}
