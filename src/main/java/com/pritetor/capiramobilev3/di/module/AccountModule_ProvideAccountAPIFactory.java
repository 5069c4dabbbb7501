/*
 * Supplies AccountAPI to the dependency graph by taking Retrofit from a provider and passing it to
 * AccountModule's provider function.
 */
package com.pritetor.capiramobilev3.di.module;

import com.pritetor.capiramobilev3.di.network.AccountAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Makes the AccountAPI from the shared Retrofit binding; the module is a singleton object, so no
 * module instance is held.
 */
public final class AccountModule_ProvideAccountAPIFactory implements Factory<AccountAPI> {
   private final Provider<Retrofit> retrofitProvider;

   public AccountModule_ProvideAccountAPIFactory(Provider<Retrofit> retrofitProvider) {
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public AccountAPI get() {
      // Calls the module again on every get(). Any reuse of the result depends on how this factory
      // is wrapped.
      return provideAccountAPI(this.retrofitProvider.get());
   }

   public static AccountModule_ProvideAccountAPIFactory create(Provider<Retrofit> retrofitProvider) {
      return new AccountModule_ProvideAccountAPIFactory(retrofitProvider);
   }

   public static AccountAPI provideAccountAPI(Retrofit retrofit) {
      // checkNotNullFromProvides throws if the module returns null, so a null never enters the
      // graph.
      return Preconditions.checkNotNullFromProvides(AccountModule.INSTANCE.provideAccountAPI(retrofit));
   }
}
