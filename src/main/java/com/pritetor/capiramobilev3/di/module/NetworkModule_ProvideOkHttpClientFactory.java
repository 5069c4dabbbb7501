/*
 * Builds an OkHttpClient through the NetworkModule instance, handing it a
 * NetworkParametersInterceptor. Each get first resolves the interceptor from its provider, then
 * calls the static provideOkHttpClient. That method delegates to the module and rejects a null
 * client. This factory caches nothing, so scoping or reuse depends on how the component wires it.
 */
package com.pritetor.capiramobilev3.di.module;

import com.pritetor.capiramobilev3.base.network.NetworkParametersInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
   private final NetworkModule module;
   private final Provider<NetworkParametersInterceptor> parametersInterceptorProvider;

   public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<NetworkParametersInterceptor> parametersInterceptorProvider) {
      this.module = module;
      this.parametersInterceptorProvider = parametersInterceptorProvider;
   }

   @Override
   public OkHttpClient get() {
      return provideOkHttpClient(this.module, this.parametersInterceptorProvider.get());
   }

   public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module, Provider<NetworkParametersInterceptor> parametersInterceptorProvider) {
      return new NetworkModule_ProvideOkHttpClientFactory(module, parametersInterceptorProvider);
   }

   /**
    * Keep this as the single path to the module method, so get and direct static callers share the
    * same null check.
    */
   public static OkHttpClient provideOkHttpClient(NetworkModule instance, NetworkParametersInterceptor parametersInterceptor) {
      return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(parametersInterceptor));
   }
}
