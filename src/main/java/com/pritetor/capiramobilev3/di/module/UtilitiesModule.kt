package com.pritetor.capiramobilev3.di.module

import com.pritetor.capiramobilev3.di.network.UtilitiesAPI
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object UtilitiesModule {
    /**
     * Retrofit generates the UtilitiesAPI implementation from the interface annotations at
     * runtime.
     */
    @Provides
    fun provideUtilitiesAPI(retrofit: Retrofit): UtilitiesAPI =
        retrofit.create(UtilitiesAPI::class.java)
}
