/*
 * Fills a CoreApplication's workerFactory field with a HiltWorkerFactory. The create method wraps
 * a provider. Each injectMembers call takes one factory from that provider and hands it to the
 * static injectWorkerFactory, which assigns the field directly.
 */
package com.pritetor.capiramobilev3.di;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreApplication_MembersInjector implements MembersInjector<CoreApplication> {
   private final Provider<HiltWorkerFactory> workerFactoryProvider;

   public CoreApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
      this.workerFactoryProvider = workerFactoryProvider;
   }

   public static MembersInjector<CoreApplication> create(Provider<HiltWorkerFactory> workerFactoryProvider) {
      return new CoreApplication_MembersInjector(workerFactoryProvider);
   }

   @Override
   public void injectMembers(CoreApplication instance) {
      injectWorkerFactory(instance, this.workerFactoryProvider.get());
   }

   /**
    * Writes the field directly rather than through a setter, so workerFactory must stay visible to
    * this package.
    */
   public static void injectWorkerFactory(CoreApplication instance, HiltWorkerFactory workerFactory) {
      instance.workerFactory = workerFactory;
   }
}
