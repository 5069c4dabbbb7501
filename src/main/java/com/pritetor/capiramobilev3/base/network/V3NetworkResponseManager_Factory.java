/*
 * Builds V3NetworkResponseManager objects through the no-argument constructor. create() always
 * hands back the one factory held in InstanceHolder, and get() makes a new manager on each call.
 */
package com.pritetor.capiramobilev3.base.network;

import dagger.internal.Factory;

public final class V3NetworkResponseManager_Factory implements Factory<V3NetworkResponseManager> {
  @Override
  public V3NetworkResponseManager get() {
    return newInstance();
  }

  public static V3NetworkResponseManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static V3NetworkResponseManager newInstance() {
    return new V3NetworkResponseManager();
  }

  private static final class InstanceHolder {
    private static final V3NetworkResponseManager_Factory INSTANCE = new V3NetworkResponseManager_Factory();
  }
}
