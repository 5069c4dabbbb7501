/*
 * Supplies ConfigStateHolder instances to Dagger from providers of ContextFunctions and
 * SharedPreferenceFunctions. The holder it builds is the value that DeviceInfoStateHolder_Factory
 * and FirebaseStateHolder_Factory request through their ConfigStateHolder providers. create only
 * stores the two providers; they are not resolved until get runs.
 */
package com.pritetor.capiramobilev3.base.config;

import com.pritetor.capiramobilev3.base.data.ContextFunctions;
import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigStateHolder_Factory implements Factory<ConfigStateHolder> {
  private final Provider<ContextFunctions> contextFunctionsProvider;

  private final Provider<SharedPreferenceFunctions> sharedPreferenceFunctionsProvider;

  public ConfigStateHolder_Factory(Provider<ContextFunctions> contextFunctionsProvider,
      Provider<SharedPreferenceFunctions> sharedPreferenceFunctionsProvider) {
    this.contextFunctionsProvider = contextFunctionsProvider;
    this.sharedPreferenceFunctionsProvider = sharedPreferenceFunctionsProvider;
  }

  @Override
  public ConfigStateHolder get() {
    // Each call resolves both providers afresh and passes ContextFunctions first, matching the
    // parameter order of the ConfigStateHolder constructor.
    return newInstance(contextFunctionsProvider.get(), sharedPreferenceFunctionsProvider.get());
  }

  public static ConfigStateHolder_Factory create(
      Provider<ContextFunctions> contextFunctionsProvider,
      Provider<SharedPreferenceFunctions> sharedPreferenceFunctionsProvider) {
    return new ConfigStateHolder_Factory(contextFunctionsProvider, sharedPreferenceFunctionsProvider);
  }

  public static ConfigStateHolder newInstance(ContextFunctions contextFunctions,
      SharedPreferenceFunctions sharedPreferenceFunctions) {
    return new ConfigStateHolder(contextFunctions, sharedPreferenceFunctions);
  }
}
