/*
 * Builds V3NetworkCaller objects from a V3NetworkInterfaceManager and a V3NetworkResponseManager.
 * The constructor stores the two providers, get() resolves both on each call and passes them to
 * newInstance, which calls the caller's constructor. create() makes a new factory on each call
 * rather than reusing one.
 */
package com.pritetor.capiramobilev3.base.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class V3NetworkCaller_Factory implements Factory<V3NetworkCaller> {
  private final Provider<V3NetworkInterfaceManager> v3NetworkInterfaceManagerProvider;

  private final Provider<V3NetworkResponseManager> v3NetworkResponseManagerProvider;

  public V3NetworkCaller_Factory(
      Provider<V3NetworkInterfaceManager> v3NetworkInterfaceManagerProvider,
      Provider<V3NetworkResponseManager> v3NetworkResponseManagerProvider) {
    this.v3NetworkInterfaceManagerProvider = v3NetworkInterfaceManagerProvider;
    this.v3NetworkResponseManagerProvider = v3NetworkResponseManagerProvider;
  }

  @Override
  public V3NetworkCaller get() {
    // The interface manager is resolved before the response manager, matching the constructor's
    // parameter order, and each call returns a new caller.
    return newInstance(v3NetworkInterfaceManagerProvider.get(), v3NetworkResponseManagerProvider.get());
  }

  public static V3NetworkCaller_Factory create(
      Provider<V3NetworkInterfaceManager> v3NetworkInterfaceManagerProvider,
      Provider<V3NetworkResponseManager> v3NetworkResponseManagerProvider) {
    return new V3NetworkCaller_Factory(v3NetworkInterfaceManagerProvider, v3NetworkResponseManagerProvider);
  }

  public static V3NetworkCaller newInstance(V3NetworkInterfaceManager v3NetworkInterfaceManager,
      V3NetworkResponseManager v3NetworkResponseManager) {
    return new V3NetworkCaller(v3NetworkInterfaceManager, v3NetworkResponseManager);
  }
}
