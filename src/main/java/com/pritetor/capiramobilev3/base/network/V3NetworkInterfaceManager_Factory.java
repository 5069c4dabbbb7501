/*
 * Builds V3NetworkInterfaceManager objects from a ConfigStateHolder and a V3NetworkCore. The
 * factory keeps both providers, and get() resolves them on each call and passes them to
 * newInstance. Every result is therefore a new manager whose dependencies are whatever the
 * providers return at that moment.
 */
package com.pritetor.capiramobilev3.base.network;

import com.pritetor.capiramobilev3.base.config.ConfigStateHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class V3NetworkInterfaceManager_Factory implements Factory<V3NetworkInterfaceManager> {
  private final Provider<ConfigStateHolder> configStateHolderProvider;

  private final Provider<V3NetworkCore> networkCoreProvider;

  public V3NetworkInterfaceManager_Factory(Provider<ConfigStateHolder> configStateHolderProvider,
      Provider<V3NetworkCore> networkCoreProvider) {
    this.configStateHolderProvider = configStateHolderProvider;
    this.networkCoreProvider = networkCoreProvider;
  }

  @Override
  public V3NetworkInterfaceManager get() {
    return newInstance(configStateHolderProvider.get(), networkCoreProvider.get());
  }

  public static V3NetworkInterfaceManager_Factory create(
      Provider<ConfigStateHolder> configStateHolderProvider,
      Provider<V3NetworkCore> networkCoreProvider) {
    return new V3NetworkInterfaceManager_Factory(configStateHolderProvider, networkCoreProvider);
  }

  /**
   * The arguments reach the constructor in this order: config state holder, then network core.
   * This method can be called directly, without a Provider.
   */
  public static V3NetworkInterfaceManager newInstance(ConfigStateHolder configStateHolder,
      V3NetworkCore networkCore) {
    return new V3NetworkInterfaceManager(configStateHolder, networkCore);
  }
}
