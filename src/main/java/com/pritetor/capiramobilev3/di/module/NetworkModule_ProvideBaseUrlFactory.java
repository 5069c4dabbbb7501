/*
 * Produces the base URL String by passing a ConfigStateHolder to the NetworkModule instance held
 * in the field. Each get fetches a ConfigStateHolder from its provider and calls the module again;
 * this factory keeps no result between calls. A null URL throws instead of being injected.
 */
package com.pritetor.capiramobilev3.di.module;

import com.pritetor.capiramobilev3.base.config.ConfigStateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideBaseUrlFactory implements Factory<String> {
   private final NetworkModule module;
   private final Provider<ConfigStateHolder> configProvider;

   public NetworkModule_ProvideBaseUrlFactory(NetworkModule module, Provider<ConfigStateHolder> configProvider) {
      this.module = module;
      this.configProvider = configProvider;
   }

   @Override
   public String get() {
      return provideBaseUrl(this.module, this.configProvider.get());
   }

   public static NetworkModule_ProvideBaseUrlFactory create(NetworkModule module, Provider<ConfigStateHolder> configProvider) {
      return new NetworkModule_ProvideBaseUrlFactory(module, configProvider);
   }

   /**
    * Static so a component holding an already resolved config can call it without a factory
    * object.
    */
   public static String provideBaseUrl(NetworkModule instance, ConfigStateHolder config) {
      return Preconditions.checkNotNullFromProvides(instance.provideBaseUrl(config));
   }
}
