/*
 * Returns the UtilitiesAPI from the UtilitiesModule singleton object, given a Retrofit. Each get
 * obtains a Retrofit from its provider and passes it to the static provideUtilitiesAPI. That
 * method calls UtilitiesModule.INSTANCE and rejects a null API with an exception.
 */
package com.pritetor.capiramobilev3.di.module;

import com.pritetor.capiramobilev3.di.network.UtilitiesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UtilitiesModule_ProvideUtilitiesAPIFactory implements Factory<UtilitiesAPI> {
   private final Provider<Retrofit> retrofitProvider;

   public UtilitiesModule_ProvideUtilitiesAPIFactory(Provider<Retrofit> retrofitProvider) {
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public UtilitiesAPI get() {
      return provideUtilitiesAPI(this.retrofitProvider.get());
   }

   public static UtilitiesModule_ProvideUtilitiesAPIFactory create(Provider<Retrofit> retrofitProvider) {
      return new UtilitiesModule_ProvideUtilitiesAPIFactory(retrofitProvider);
   }

   /**
    * Uses the module's shared INSTANCE instead of a constructor argument, so no module object is
    * stored in this factory.
    */
   public static UtilitiesAPI provideUtilitiesAPI(Retrofit retrofit) {
      return Preconditions.checkNotNullFromProvides(UtilitiesModule.INSTANCE.provideUtilitiesAPI(retrofit));
   }
}
