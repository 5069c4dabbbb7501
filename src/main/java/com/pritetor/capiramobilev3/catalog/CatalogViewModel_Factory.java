/*
 * Builds CatalogViewModel objects from nine dependencies: ConfigStateHolder, LoadingStateHolder,
 * DialogStateHolder, FirebaseStateHolder, DeviceInfoStateHolder, AccountStateHolder and
 * FilterStateHolder, plus a V3NetworkInterfaceManager and a V3NetworkCaller. Each dependency
 * arrives as a Provider stored by the constructor. get() resolves all nine and hands them to
 * newInstance, which calls the CatalogViewModel constructor. Nothing is cached, so every get()
 * yields a new view model, while the holders it receives may or may not be shared depending on
 * their own bindings.
 */
package com.pritetor.capiramobilev3.catalog;

import com.pritetor.capiramobilev3.account.AccountStateHolder;
import com.pritetor.capiramobilev3.base.DeviceInfoStateHolder;
import com.pritetor.capiramobilev3.base.DialogStateHolder;
import com.pritetor.capiramobilev3.base.FilterStateHolder;
import com.pritetor.capiramobilev3.base.FirebaseStateHolder;
import com.pritetor.capiramobilev3.base.LoadingStateHolder;
import com.pritetor.capiramobilev3.base.config.ConfigStateHolder;
import com.pritetor.capiramobilev3.base.network.V3NetworkCaller;
import com.pritetor.capiramobilev3.base.network.V3NetworkInterfaceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatalogViewModel_Factory implements Factory<CatalogViewModel> {
  /**
   * There is one stored provider per constructor dependency. Each is kept unresolved, so its
   * dependency is fetched again on every get().
   */
  private final Provider<ConfigStateHolder> configStateHolderProvider;

  private final Provider<LoadingStateHolder> loadingStateHolderProvider;

  private final Provider<DialogStateHolder> dialogStateHolderProvider;

  private final Provider<FirebaseStateHolder> firebaseStateHolderProvider;

  private final Provider<DeviceInfoStateHolder> deviceInfoStateHolderProvider;

  private final Provider<AccountStateHolder> accountStateHolderProvider;

  private final Provider<FilterStateHolder> filterStateHolderProvider;

  /**
   * Provider for the V3NetworkInterfaceManager, which is passed to the constructor just before the
   * network caller.
   */
  private final Provider<V3NetworkInterfaceManager> networkManagerProvider;

  private final Provider<V3NetworkCaller> networkCallerProvider;

  /**
   * Only stores the providers; none is resolved until get(), so building the factory never
   * constructs a dependency.
   */
  public CatalogViewModel_Factory(Provider<ConfigStateHolder> configStateHolderProvider,
      Provider<LoadingStateHolder> loadingStateHolderProvider,
      Provider<DialogStateHolder> dialogStateHolderProvider,
      Provider<FirebaseStateHolder> firebaseStateHolderProvider,
      Provider<DeviceInfoStateHolder> deviceInfoStateHolderProvider,
      Provider<AccountStateHolder> accountStateHolderProvider,
      Provider<FilterStateHolder> filterStateHolderProvider,
      Provider<V3NetworkInterfaceManager> networkManagerProvider,
      Provider<V3NetworkCaller> networkCallerProvider) {
    this.configStateHolderProvider = configStateHolderProvider;
    this.loadingStateHolderProvider = loadingStateHolderProvider;
    this.dialogStateHolderProvider = dialogStateHolderProvider;
    this.firebaseStateHolderProvider = firebaseStateHolderProvider;
    this.deviceInfoStateHolderProvider = deviceInfoStateHolderProvider;
    this.accountStateHolderProvider = accountStateHolderProvider;
    this.filterStateHolderProvider = filterStateHolderProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.networkCallerProvider = networkCallerProvider;
  }

  @Override
  public CatalogViewModel get() {
    // Java evaluates the arguments left to right, so the providers resolve in declaration order.
    // If any of them throws, no view model is built and the exception propagates.
    return newInstance(configStateHolderProvider.get(), loadingStateHolderProvider.get(), dialogStateHolderProvider.get(), firebaseStateHolderProvider.get(), deviceInfoStateHolderProvider.get(), accountStateHolderProvider.get(), filterStateHolderProvider.get(), networkManagerProvider.get(), networkCallerProvider.get());
  }

  /**
   * Returns a new factory on each call. The parameter order is the same as the constructor's and
   * must stay aligned with it.
   */
  public static CatalogViewModel_Factory create(
      Provider<ConfigStateHolder> configStateHolderProvider,
      Provider<LoadingStateHolder> loadingStateHolderProvider,
      Provider<DialogStateHolder> dialogStateHolderProvider,
      Provider<FirebaseStateHolder> firebaseStateHolderProvider,
      Provider<DeviceInfoStateHolder> deviceInfoStateHolderProvider,
      Provider<AccountStateHolder> accountStateHolderProvider,
      Provider<FilterStateHolder> filterStateHolderProvider,
      Provider<V3NetworkInterfaceManager> networkManagerProvider,
      Provider<V3NetworkCaller> networkCallerProvider) {
    return new CatalogViewModel_Factory(configStateHolderProvider, loadingStateHolderProvider, dialogStateHolderProvider, firebaseStateHolderProvider, deviceInfoStateHolderProvider, accountStateHolderProvider, filterStateHolderProvider, networkManagerProvider, networkCallerProvider);
  }

  /**
   * Passes its nine arguments straight to the CatalogViewModel constructor in the same order.
   * Adding or reordering a constructor parameter means changing this signature, get(), the fields
   * and create() together.
   */
  public static CatalogViewModel newInstance(ConfigStateHolder configStateHolder,
      LoadingStateHolder loadingStateHolder, DialogStateHolder dialogStateHolder,
      FirebaseStateHolder firebaseStateHolder, DeviceInfoStateHolder deviceInfoStateHolder,
      AccountStateHolder accountStateHolder, FilterStateHolder filterStateHolder,
      V3NetworkInterfaceManager networkManager, V3NetworkCaller networkCaller) {
    return new CatalogViewModel(configStateHolder, loadingStateHolder, dialogStateHolder, firebaseStateHolder, deviceInfoStateHolder, accountStateHolder, filterStateHolder, networkManager, networkCaller);
  }
}
