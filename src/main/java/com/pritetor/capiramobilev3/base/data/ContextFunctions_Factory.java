/*
 * Supplies ContextFunctions instances to Dagger, each wrapping the Context that its provider
 * returns when get is called.
 */
package com.pritetor.capiramobilev3.base.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFunctions_Factory implements Factory<ContextFunctions> {
  private final Provider<Context> contextProvider;

  public ContextFunctions_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextFunctions get() {
    return newInstance(contextProvider.get());
  }

  public static ContextFunctions_Factory create(Provider<Context> contextProvider) {
    return new ContextFunctions_Factory(contextProvider);
  }

  /**
   * Builds a ContextFunctions from a Context the caller already holds, the same step get performs
   * after resolving the provider.
   */
  public static ContextFunctions newInstance(Context context) {
    return new ContextFunctions(context);
  }
}
