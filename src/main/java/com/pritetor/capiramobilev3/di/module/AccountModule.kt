/*
 * Exposes AccountAPI to the singleton component by having the injected Retrofit generate its
 * implementation; since it is unscoped, each injection point calls create again.
 */
package com.pritetor.capiramobilev3.di.module

import com.pritetor.capiramobilev3.di.network.AccountAPI
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object AccountModule {
    @Provides
    fun provideAccountAPI(retrofit: Retrofit): AccountAPI =
        retrofit.create(AccountAPI::class.java)
}
