/*
 * Builds the HTTP stack as a chain: the base URL, a lenient Gson and an OkHttpClient feed
 * provideRetrofit, whose Retrofit the API modules turn into services. No provider is scoped, so
 * each injection repeats the construction.
 */
package com.pritetor.capiramobilev3.di.module

import android.util.Log
import com.pritetor.capiramobilev3.base.config.ConfigStateHolder
import com.pritetor.capiramobilev3.base.network.NetworkParametersInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {
    /**
     * The unqualified String binding is the base URL: a non-null ConfigStateHolder.baseUrl wins,
     * otherwise Constant.BASE_URL applies; another unqualified String provider in the component
     * would clash.
     */
    @Provides
    fun provideBaseUrl(config: ConfigStateHolder) = config.baseUrl ?: Constant.BASE_URL

    @Provides
    fun provideGson(): Gson {
        return GsonBuilder()
            .setLenient()
            .create()
    }

    /**
     * Logging runs as an application interceptor, once per call and before any parameters are
     * added, while the network interceptor runs on every network attempt, including each followed
     * redirect.
     */
    @Provides
    fun provideOkHttpClient(
        parametersInterceptor: NetworkParametersInterceptor
    ): OkHttpClient {
        val logging = HttpLoggingInterceptor { message ->
            Log.d("RetrofitClient", message)
        }
        // Request and response bodies may carry account credentials, so only the request line is logged
        logging.level = HttpLoggingInterceptor.Level.BASIC
        return OkHttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
            .followRedirects(true)
            .followSslRedirects(true)
            .addInterceptor(logging)
            .addNetworkInterceptor(parametersInterceptor)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so both configured and
     * fallback URLs must end with one.
     */
    @Provides
    fun provideRetrofit(baseUrl: String, gson: Gson, client: OkHttpClient): Retrofit {

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    object Constant {
        const val BASE_URL = "https://api.mobile-library.example/"
    }
}
