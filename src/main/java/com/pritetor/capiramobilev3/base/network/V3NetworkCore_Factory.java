/*
 * Builds V3NetworkCore objects with the no-argument constructor. create() returns the single
 * factory kept in InstanceHolder, which the JVM initializes on its first use.
 */
package com.pritetor.capiramobilev3.base.network;

import dagger.internal.Factory;

public final class V3NetworkCore_Factory implements Factory<V3NetworkCore> {
  @Override
  public V3NetworkCore get() {
    return newInstance();
  }

  public static V3NetworkCore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static V3NetworkCore newInstance() {
    return new V3NetworkCore();
  }

  private static final class InstanceHolder {
    private static final V3NetworkCore_Factory INSTANCE = new V3NetworkCore_Factory();
  }
}
