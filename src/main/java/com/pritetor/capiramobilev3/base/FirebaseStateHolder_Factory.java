/*
 * Supplies FirebaseStateHolder instances to Dagger, combining a ConfigStateHolder,
 * SharedPreferenceFunctions and a Context taken from three providers. create only stores the
 * providers, and nothing is resolved until get runs.
 */
package com.pritetor.capiramobilev3.base;

import android.content.Context;

import com.pritetor.capiramobilev3.base.config.ConfigStateHolder;
import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseStateHolder_Factory implements Factory<FirebaseStateHolder> {
  private final Provider<ConfigStateHolder> configStateHolderProvider;

  private final Provider<SharedPreferenceFunctions> sharedPreferenceFunctionsProvider;

  private final Provider<Context> contextProvider;

  public FirebaseStateHolder_Factory(Provider<ConfigStateHolder> configStateHolderProvider,
      Provider<SharedPreferenceFunctions> sharedPreferenceFunctionsProvider,
      Provider<Context> contextProvider) {
    this.configStateHolderProvider = configStateHolderProvider;
    this.sharedPreferenceFunctionsProvider = sharedPreferenceFunctionsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseStateHolder get() {
    // All three providers are queried on every call, in this order. Their results are passed by
    // position, so the order here must follow the parameter order of the FirebaseStateHolder
    // constructor.
    return newInstance(configStateHolderProvider.get(), sharedPreferenceFunctionsProvider.get(), contextProvider.get());
  }

  public static FirebaseStateHolder_Factory create(
      Provider<ConfigStateHolder> configStateHolderProvider,
      Provider<SharedPreferenceFunctions> sharedPreferenceFunctionsProvider,
      Provider<Context> contextProvider) {
    return new FirebaseStateHolder_Factory(configStateHolderProvider, sharedPreferenceFunctionsProvider, contextProvider);
  }

  /**
   * Builds a holder directly from values that are already resolved, the same step get performs
   * after querying its providers.
   */
  public static FirebaseStateHolder newInstance(ConfigStateHolder configStateHolder,
      SharedPreferenceFunctions sharedPreferenceFunctions, Context context) {
    return new FirebaseStateHolder(configStateHolder, sharedPreferenceFunctions, context);
  }
}
