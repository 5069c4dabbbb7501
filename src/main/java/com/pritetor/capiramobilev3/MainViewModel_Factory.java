/*
 * Builds MainViewModel objects from nine providers. The constructor and create only store the
 * providers. Each get call pulls one value from every provider and passes them to newInstance,
 * which calls the view model's constructor with the arguments in a fixed order. Unlike the
 * activity's member injection, the view model receives its dependencies through its constructor,
 * including a FilterStateHolder and two network objects but no SharedPreferenceFunctions.
 */
package com.pritetor.capiramobilev3;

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

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
    // None of these providers is invoked until get runs, so building this factory does not create
    // any state holder or network object.
    private final Provider<ConfigStateHolder> configStateHolderProvider;

    private final Provider<FirebaseStateHolder> firebaseStateHolderProvider;

    private final Provider<LoadingStateHolder> loadingStateHolderProvider;

    private final Provider<DialogStateHolder> dialogStateHolderProvider;

    private final Provider<DeviceInfoStateHolder> deviceInfoStateHolderProvider;

    private final Provider<AccountStateHolder> accountStateHolderProvider;

    private final Provider<FilterStateHolder> filterStateHolderProvider;

    private final Provider<V3NetworkInterfaceManager> networkManagerProvider;

    private final Provider<V3NetworkCaller> networkCallerProvider;

    // Stores the nine providers in parameter order, the same order that get later uses to call
    // them.
    public MainViewModel_Factory(Provider<ConfigStateHolder> configStateHolderProvider,
                                 Provider<FirebaseStateHolder> firebaseStateHolderProvider,
                                 Provider<LoadingStateHolder> loadingStateHolderProvider,
                                 Provider<DialogStateHolder> dialogStateHolderProvider,
                                 Provider<DeviceInfoStateHolder> deviceInfoStateHolderProvider,
                                 Provider<AccountStateHolder> accountStateHolderProvider,
                                 Provider<FilterStateHolder> filterStateHolderProvider,
                                 Provider<V3NetworkInterfaceManager> networkManagerProvider,
                                 Provider<V3NetworkCaller> networkCallerProvider) {
        this.configStateHolderProvider = configStateHolderProvider;
        this.firebaseStateHolderProvider = firebaseStateHolderProvider;
        this.loadingStateHolderProvider = loadingStateHolderProvider;
        this.dialogStateHolderProvider = dialogStateHolderProvider;
        this.deviceInfoStateHolderProvider = deviceInfoStateHolderProvider;
        this.accountStateHolderProvider = accountStateHolderProvider;
        this.filterStateHolderProvider = filterStateHolderProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.networkCallerProvider = networkCallerProvider;
    }

    // Returns a new MainViewModel on every call. For example, two calls give two distinct view
    // models, and they hold the same ConfigStateHolder only if its provider returns the same
    // object both times. The providers are called left to right in constructor order, so a
    // provider that throws stops the build before any later provider runs.
    @Override
    public MainViewModel get() {
        return newInstance(configStateHolderProvider.get(), firebaseStateHolderProvider.get(), loadingStateHolderProvider.get(), dialogStateHolderProvider.get(), deviceInfoStateHolderProvider.get(), accountStateHolderProvider.get(), filterStateHolderProvider.get(), networkManagerProvider.get(), networkCallerProvider.get());
    }

    // Static entry point equivalent to the constructor. Because the nine parameter types all
    // differ, a wrongly ordered argument fails to compile.
    public static MainViewModel_Factory create(
            Provider<ConfigStateHolder> configStateHolderProvider,
            Provider<FirebaseStateHolder> firebaseStateHolderProvider,
            Provider<LoadingStateHolder> loadingStateHolderProvider,
            Provider<DialogStateHolder> dialogStateHolderProvider,
            Provider<DeviceInfoStateHolder> deviceInfoStateHolderProvider,
            Provider<AccountStateHolder> accountStateHolderProvider,
            Provider<FilterStateHolder> filterStateHolderProvider,
            Provider<V3NetworkInterfaceManager> networkManagerProvider,
            Provider<V3NetworkCaller> networkCallerProvider) {
        return new MainViewModel_Factory(configStateHolderProvider, firebaseStateHolderProvider, loadingStateHolderProvider, dialogStateHolderProvider, deviceInfoStateHolderProvider, accountStateHolderProvider, filterStateHolderProvider, networkManagerProvider, networkCallerProvider);
    }

    // Constructs the view model directly from ready-made objects, without any providers. The
    // parameter order must match MainViewModel's constructor exactly: config, Firebase, loading,
    // dialog, device info, account, filter, network manager, network caller.
    public static MainViewModel newInstance(ConfigStateHolder configStateHolder,
                                            FirebaseStateHolder firebaseStateHolder,
                                            LoadingStateHolder loadingStateHolder,
                                            DialogStateHolder dialogStateHolder,
                                            DeviceInfoStateHolder deviceInfoStateHolder,
                                            AccountStateHolder accountStateHolder,
                                            FilterStateHolder filterStateHolder,
                                            V3NetworkInterfaceManager networkManager,
                                            V3NetworkCaller networkCaller) {
        // No null checks happen here, so any validation of the nine arguments is left to
        // MainViewModel's constructor.
        return new MainViewModel(configStateHolder, firebaseStateHolder, loadingStateHolder, dialogStateHolder, deviceInfoStateHolder, accountStateHolder, filterStateHolder, networkManager, networkCaller);
    }
}
