package com.pritetor.capiramobilev3.di.module

import com.pritetor.capiramobilev3.di.network.AccountAPI
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object AccountModule {
    /**
     * Retrofit generates the AccountAPI implementation from the interface annotations at runtime.
     */
    @Provides
    fun provideAccountAPI(retrofit: Retrofit): AccountAPI =
        retrofit.create(AccountAPI::class.java)
}
