/*
 * Supplies SharedPreferenceFunctions instances to Dagger, each wrapping the Context that its
 * provider returns when get is called.
 */
package com.pritetor.capiramobilev3.base.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferenceFunctions_Factory implements Factory<SharedPreferenceFunctions> {
  private final Provider<Context> contextProvider;

  public SharedPreferenceFunctions_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferenceFunctions get() {
    // The SharedPreferenceFunctions built here is what ConfigStateHolder_Factory,
    // FirebaseStateHolder_Factory and the messaging service injector ask for through their
    // providers.
    return newInstance(contextProvider.get());
  }

  public static SharedPreferenceFunctions_Factory create(Provider<Context> contextProvider) {
    return new SharedPreferenceFunctions_Factory(contextProvider);
  }

  public static SharedPreferenceFunctions newInstance(Context context) {
    return new SharedPreferenceFunctions(context);
  }
}
