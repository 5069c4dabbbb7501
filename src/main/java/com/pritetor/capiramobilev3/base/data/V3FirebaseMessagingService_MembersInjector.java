/*
 * Fills two fields of an existing V3FirebaseMessagingService with values from Dagger providers,
 * because the object is created before injection rather than by Dagger. injectMembers resolves
 * each provider and hands the value to a static setter, which writes the field directly.
 */
package com.pritetor.capiramobilev3.base.data;

import com.pritetor.capiramobilev3.base.utility.AppNotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class V3FirebaseMessagingService_MembersInjector implements MembersInjector<V3FirebaseMessagingService> {
  private final Provider<SharedPreferenceFunctions> sharedPreferenceFunctionsProvider;

  private final Provider<AppNotificationManager> notificationManagerProvider;

  public V3FirebaseMessagingService_MembersInjector(
      Provider<SharedPreferenceFunctions> sharedPreferenceFunctionsProvider,
      Provider<AppNotificationManager> notificationManagerProvider) {
    this.sharedPreferenceFunctionsProvider = sharedPreferenceFunctionsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<V3FirebaseMessagingService> create(
      Provider<SharedPreferenceFunctions> sharedPreferenceFunctionsProvider,
      Provider<AppNotificationManager> notificationManagerProvider) {
    return new V3FirebaseMessagingService_MembersInjector(sharedPreferenceFunctionsProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(V3FirebaseMessagingService instance) {
    injectSharedPreferenceFunctions(instance, sharedPreferenceFunctionsProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * Being static, it can set this one field without a MembersInjector instance. Because it writes
   * the field directly, that field must not be private.
   */
  public static void injectSharedPreferenceFunctions(V3FirebaseMessagingService instance,
      SharedPreferenceFunctions sharedPreferenceFunctions) {
    instance.sharedPreferenceFunctions = sharedPreferenceFunctions;
  }

  /**
   * Like the setter above, it writes the field directly, so notificationManager must be visible
   * from this package.
   */
  public static void injectNotificationManager(V3FirebaseMessagingService instance,
      AppNotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
