/*
 * Builds AppNotificationManager objects from an Android Context and a SharedPreferenceFunctions
 * instance. Both providers are kept from construction and queried afresh on each get().
 * newInstance passes their results to the AppNotificationManager constructor, and create() builds
 * a new factory on each call instead of sharing one.
 */
package com.pritetor.capiramobilev3.base.utility;

import android.content.Context;

import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppNotificationManager_Factory implements Factory<AppNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferenceFunctions> sharedPreferenceFunctionsProvider;

  public AppNotificationManager_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferenceFunctions> sharedPreferenceFunctionsProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferenceFunctionsProvider = sharedPreferenceFunctionsProvider;
  }

  @Override
  public AppNotificationManager get() {
    // The providers' bindings decide which Context is injected and whether the preferences helper
    // is shared; this method does not.
    return newInstance(contextProvider.get(), sharedPreferenceFunctionsProvider.get());
  }

  public static AppNotificationManager_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferenceFunctions> sharedPreferenceFunctionsProvider) {
    return new AppNotificationManager_Factory(contextProvider, sharedPreferenceFunctionsProvider);
  }

  public static AppNotificationManager newInstance(Context context,
      SharedPreferenceFunctions sharedPreferenceFunctions) {
    return new AppNotificationManager(context, sharedPreferenceFunctions);
  }
}
