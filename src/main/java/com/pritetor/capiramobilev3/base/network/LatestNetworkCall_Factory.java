/*
 * Builds LatestNetworkCall objects with the no-argument constructor. Every create() call returns
 * the one factory held in InstanceHolder, and each get() makes a new instance.
 */
package com.pritetor.capiramobilev3.base.network;

import dagger.internal.Factory;

public final class LatestNetworkCall_Factory implements Factory<LatestNetworkCall> {
  @Override
  public LatestNetworkCall get() {
    return newInstance();
  }

  public static LatestNetworkCall_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LatestNetworkCall newInstance() {
    return new LatestNetworkCall();
  }

  private static final class InstanceHolder {
    private static final LatestNetworkCall_Factory INSTANCE = new LatestNetworkCall_Factory();
  }
}
