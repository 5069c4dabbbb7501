/*
 * Builds NetworkParametersInterceptor objects, each wrapped around a LatestNetworkCall taken from
 * the provider passed to the constructor. get() resolves that provider and hands the result to
 * newInstance, which calls the interceptor's constructor.
 */
package com.pritetor.capiramobilev3.base.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkParametersInterceptor_Factory implements Factory<NetworkParametersInterceptor> {
  private final Provider<LatestNetworkCall> latestNetworkCallProvider;

  public NetworkParametersInterceptor_Factory(
      Provider<LatestNetworkCall> latestNetworkCallProvider) {
    this.latestNetworkCallProvider = latestNetworkCallProvider;
  }

  @Override
  public NetworkParametersInterceptor get() {
    // The provider is asked again on every call, so whether interceptors share one
    // LatestNetworkCall depends on how that provider is bound.
    return newInstance(latestNetworkCallProvider.get());
  }

  public static NetworkParametersInterceptor_Factory create(
      Provider<LatestNetworkCall> latestNetworkCallProvider) {
    return new NetworkParametersInterceptor_Factory(latestNetworkCallProvider);
  }

  public static NetworkParametersInterceptor newInstance(LatestNetworkCall latestNetworkCall) {
    return new NetworkParametersInterceptor(latestNetworkCall);
  }
}
