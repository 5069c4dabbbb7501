/*
 * Supplies LoadingStateHolder instances to Dagger; the holder needs no dependencies, so one shared
 * factory object serves every request and each get call builds a new holder.
 */
package com.pritetor.capiramobilev3.base;

import dagger.internal.Factory;

public final class LoadingStateHolder_Factory implements Factory<LoadingStateHolder> {
  @Override
  public LoadingStateHolder get() {
    return newInstance();
  }

  public static LoadingStateHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadingStateHolder newInstance() {
    return new LoadingStateHolder();
  }

  private static final class InstanceHolder {
    private static final LoadingStateHolder_Factory INSTANCE = new LoadingStateHolder_Factory();
  }
}
