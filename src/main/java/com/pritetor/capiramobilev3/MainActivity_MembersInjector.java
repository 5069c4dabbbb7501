/*
 * Fills seven fields of an already constructed MainActivity with objects pulled from Providers,
 * instead of passing them through a constructor. The constructor and create only store the
 * providers. injectMembers then asks each provider for one value and hands it to a matching static
 * setter, which writes straight into the activity's field. Because the setters assign fields
 * directly, each target field in MainActivity must be visible from this package.
 */
package com.pritetor.capiramobilev3;

import com.pritetor.capiramobilev3.account.AccountStateHolder;
import com.pritetor.capiramobilev3.base.DeviceInfoStateHolder;
import com.pritetor.capiramobilev3.base.DialogStateHolder;
import com.pritetor.capiramobilev3.base.FirebaseStateHolder;
import com.pritetor.capiramobilev3.base.LoadingStateHolder;
import com.pritetor.capiramobilev3.base.config.ConfigStateHolder;
import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation",
        "nullness:initialization.field.uninitialized"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    // Each provider is kept for the injector's lifetime and is asked for a value only inside
    // injectMembers. Whether get returns a shared object or a new one depends on the provider's
    // own scope, not on this class.
    private final Provider<ConfigStateHolder> configStateHolderProvider;

    private final Provider<SharedPreferenceFunctions> sharedPreferenceFunctionsProvider;

    private final Provider<FirebaseStateHolder> firebaseStateHolderProvider;

    private final Provider<LoadingStateHolder> loadingStateHolderProvider;

    private final Provider<DeviceInfoStateHolder> deviceInfoStateHolderProvider;

    private final Provider<DialogStateHolder> dialogStateHolderProvider;

    private final Provider<AccountStateHolder> accountStateHolderProvider;

    // Only stores the providers and calls none of them, so no dependency is built until
    // injectMembers runs.
    public MainActivity_MembersInjector(
            Provider<ConfigStateHolder> configStateHolderProvider,
            Provider<SharedPreferenceFunctions> sharedPreferenceFunctionsProvider,
            Provider<FirebaseStateHolder> firebaseStateHolderProvider,
            Provider<LoadingStateHolder> loadingStateHolderProvider,
            Provider<DeviceInfoStateHolder> deviceInfoStateHolderProvider,
            Provider<DialogStateHolder> dialogStateHolderProvider,
            Provider<AccountStateHolder> accountStateHolderProvider) {
        this.configStateHolderProvider = configStateHolderProvider;
        this.sharedPreferenceFunctionsProvider = sharedPreferenceFunctionsProvider;
        this.firebaseStateHolderProvider = firebaseStateHolderProvider;
        this.loadingStateHolderProvider = loadingStateHolderProvider;
        this.deviceInfoStateHolderProvider = deviceInfoStateHolderProvider;
        this.dialogStateHolderProvider = dialogStateHolderProvider;
        this.accountStateHolderProvider = accountStateHolderProvider;
    }

    // Static entry point equivalent to the constructor, taking the providers in the same order.
    // The parameter types all differ, so swapping two arguments fails to compile instead of wiring
    // the wrong object.
    public static MembersInjector<MainActivity> create(
            Provider<ConfigStateHolder> configStateHolderProvider,
            Provider<SharedPreferenceFunctions> sharedPreferenceFunctionsProvider,
            Provider<FirebaseStateHolder> firebaseStateHolderProvider,
            Provider<LoadingStateHolder> loadingStateHolderProvider,
            Provider<DeviceInfoStateHolder> deviceInfoStateHolderProvider,
            Provider<DialogStateHolder> dialogStateHolderProvider,
            Provider<AccountStateHolder> accountStateHolderProvider) {
        return new MainActivity_MembersInjector(configStateHolderProvider, sharedPreferenceFunctionsProvider, firebaseStateHolderProvider, loadingStateHolderProvider, deviceInfoStateHolderProvider, dialogStateHolderProvider, accountStateHolderProvider);
    }

    // Calls get once per dependency in a fixed order: config, shared preferences, Firebase,
    // loading, device info, dialog, account. If a provider throws, the fields set before it keep
    // their values and the later ones stay unset. Calling this again on the same activity repeats
    // every get and overwrites all seven fields.
    @Override
    public void injectMembers(MainActivity instance) {
        injectConfigStateHolder(instance, configStateHolderProvider.get());
        injectSharedPreferenceFunctions(instance, sharedPreferenceFunctionsProvider.get());
        injectFirebaseStateHolder(instance, firebaseStateHolderProvider.get());
        injectLoadingStateHolder(instance, loadingStateHolderProvider.get());
        injectDeviceInfoStateHolder(instance, deviceInfoStateHolderProvider.get());
        injectDialogStateHolder(instance, dialogStateHolderProvider.get());
        injectAccountStateHolder(instance, accountStateHolderProvider.get());
    }

    // Each static setter performs one plain assignment with no null check, so a null argument is
    // stored as null. The setters can also be called one at a time without building the injector.
    public static void injectConfigStateHolder(MainActivity instance,
                                               ConfigStateHolder configStateHolder) {
        instance.configStateHolder = configStateHolder;
    }

    public static void injectSharedPreferenceFunctions(MainActivity instance,
                                                       SharedPreferenceFunctions sharedPreferenceFunctions) {
        instance.sharedPreferenceFunctions = sharedPreferenceFunctions;
    }

    public static void injectFirebaseStateHolder(MainActivity instance,
                                                 FirebaseStateHolder firebaseStateHolder) {
        instance.firebaseStateHolder = firebaseStateHolder;
    }

    public static void injectLoadingStateHolder(MainActivity instance,
                                                LoadingStateHolder loadingStateHolder) {
        instance.loadingStateHolder = loadingStateHolder;
    }

    public static void injectDeviceInfoStateHolder(MainActivity instance,
                                                   DeviceInfoStateHolder deviceInfoStateHolder) {
        instance.deviceInfoStateHolder = deviceInfoStateHolder;
    }

    // Works like the other setters; only the dialog field changes, and the other six are left as
    // they are.
    public static void injectDialogStateHolder(MainActivity instance,
                                               DialogStateHolder dialogStateHolder) {
        instance.dialogStateHolder = dialogStateHolder;
    }

    // Last setter in the injectMembers sequence, so the account field is the last one filled.
    public static void injectAccountStateHolder(MainActivity instance,
                                                AccountStateHolder accountStateHolder) {
        instance.accountStateHolder = accountStateHolder;
    }
}
