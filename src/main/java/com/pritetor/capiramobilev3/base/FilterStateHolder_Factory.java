/*
 * Supplies FilterStateHolder instances to Dagger; the holder needs no dependencies, so one shared
 * factory object serves every request and each get call builds a new holder.
 */
package com.pritetor.capiramobilev3.base;

import dagger.internal.Factory;

public final class FilterStateHolder_Factory implements Factory<FilterStateHolder> {
  @Override
  public FilterStateHolder get() {
    return newInstance();
  }

  public static FilterStateHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterStateHolder newInstance() {
    return new FilterStateHolder();
  }

  private static final class InstanceHolder {
    private static final FilterStateHolder_Factory INSTANCE = new FilterStateHolder_Factory();
  }
}
