package com.pritetor.capiramobilev3.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a new lenient Gson on each get(), since the binding is not scoped here.
 */
public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
   /**
    * Unlike AccountModule, this module is an instance, so the factory keeps the one it was given.
    */
   private final NetworkModule module;

   public NetworkModule_ProvideGsonFactory(NetworkModule module) {
      this.module = module;
   }

   @Override
   public Gson get() {
      return provideGson(this.module);
   }

   public static NetworkModule_ProvideGsonFactory create(NetworkModule module) {
      return new NetworkModule_ProvideGsonFactory(module);
   }

   /**
    * A null Gson from the module fails here at once.
    */
   public static Gson provideGson(NetworkModule instance) {
      return Preconditions.checkNotNullFromProvides(instance.provideGson());
   }
}
