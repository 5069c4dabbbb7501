/*
 * Supplies the IO CoroutineDispatcher declared on the DispatcherModule singleton object. Both get
 * and the static provideIODispatcher call DispatcherModule.INSTANCE.provideIODispatcher.
 * checkNotNullFromProvides turns a null result into an exception. The create method returns one
 * shared factory.
 */
package com.pritetor.capiramobilev3.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherModule_ProvideIODispatcherFactory implements Factory<CoroutineDispatcher> {
   @Override
   public CoroutineDispatcher get() {
      return provideIODispatcher();
   }

   public static DispatcherModule_ProvideIODispatcherFactory create() {
      return DispatcherModule_ProvideIODispatcherFactory.InstanceHolder.INSTANCE;
   }

   public static CoroutineDispatcher provideIODispatcher() {
      return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideIODispatcher());
   }

   /**
    * The JVM initializes this holder on first access from create, giving one lazily created
    * instance without explicit locking.
    */
   private static final class InstanceHolder {
      private static final DispatcherModule_ProvideIODispatcherFactory INSTANCE = new DispatcherModule_ProvideIODispatcherFactory();
   }
}
