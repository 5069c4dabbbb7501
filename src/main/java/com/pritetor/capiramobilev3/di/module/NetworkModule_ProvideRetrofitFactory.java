/*
 * Creates the Retrofit instance from a base URL, a Gson, and an OkHttpClient, using the
 * NetworkModule instance passed in at construction. Each get resolves the three providers in
 * order: base URL, then Gson, then client. It then calls the static provideRetrofit, which
 * delegates to the module and throws on a null result. A failure in an earlier provider stops the
 * later ones from being resolved.
 */
package com.pritetor.capiramobilev3.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
   private final NetworkModule module;
   private final Provider<String> baseUrlProvider;
   private final Provider<Gson> gsonProvider;
   private final Provider<OkHttpClient> clientProvider;

   public NetworkModule_ProvideRetrofitFactory(NetworkModule module, Provider<String> baseUrlProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
      this.module = module;
      this.baseUrlProvider = baseUrlProvider;
      this.gsonProvider = gsonProvider;
      this.clientProvider = clientProvider;
   }

   @Override
   public Retrofit get() {
      return provideRetrofit(this.module, this.baseUrlProvider.get(), this.gsonProvider.get(), this.clientProvider.get());
   }

   public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module, Provider<String> baseUrlProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
      return new NetworkModule_ProvideRetrofitFactory(module, baseUrlProvider, gsonProvider, clientProvider);
   }

   /**
    * Takes already resolved values, letting a component that holds them call the module without
    * building this factory.
    */
   public static Retrofit provideRetrofit(NetworkModule instance, String baseUrl, Gson gson, OkHttpClient client) {
      return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(baseUrl, gson, client));
   }
}
