/*
 * Supplies DeviceInfoStateHolder instances to Dagger, each built around the ConfigStateHolder that
 * its provider returns.
 */
package com.pritetor.capiramobilev3.base;

import com.pritetor.capiramobilev3.base.config.ConfigStateHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoStateHolder_Factory implements Factory<DeviceInfoStateHolder> {
  private final Provider<ConfigStateHolder> configStateHolderProvider;

  public DeviceInfoStateHolder_Factory(Provider<ConfigStateHolder> configStateHolderProvider) {
    this.configStateHolderProvider = configStateHolderProvider;
  }

  @Override
  public DeviceInfoStateHolder get() {
    // The config holder is fetched from the provider at call time rather than at construction, so
    // creating this factory does not require a config holder to exist yet.
    return newInstance(configStateHolderProvider.get());
  }

  public static DeviceInfoStateHolder_Factory create(
      Provider<ConfigStateHolder> configStateHolderProvider) {
    return new DeviceInfoStateHolder_Factory(configStateHolderProvider);
  }

  public static DeviceInfoStateHolder newInstance(ConfigStateHolder configStateHolder) {
    return new DeviceInfoStateHolder(configStateHolder);
  }
}
