/*
 * Builds AccountSummaryWorker objects from two kinds of input. Dagger provides the account
 * repository and the notification manager. WorkManager supplies the Context and WorkerParameters,
 * which exist only at run time. The assisted factory implementation calls get, which pulls values
 * from both providers and passes everything to newInstance.
 */
package com.pritetor.capiramobilev3.account.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.pritetor.capiramobilev3.base.utility.AppNotificationManager;
import com.pritetor.capiramobilev3.di.repository.AccountRepository;

import javax.inject.Provider;

public final class AccountSummaryWorker_Factory {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AppNotificationManager> notificationManagerProvider;

  public AccountSummaryWorker_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<AppNotificationManager> notificationManagerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Resolves both providers on every call, so each worker gets whatever each provider returns at
   * that moment. Arguments are passed by position, so their order here must follow the worker
   * constructor.
   */
  public AccountSummaryWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(accountRepositoryProvider.get(), notificationManagerProvider.get(), context, workerParams);
  }

  public static AccountSummaryWorker_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AppNotificationManager> notificationManagerProvider) {
    return new AccountSummaryWorker_Factory(accountRepositoryProvider, notificationManagerProvider);
  }

  public static AccountSummaryWorker newInstance(AccountRepository accountRepository,
      AppNotificationManager notificationManager, Context context, WorkerParameters workerParams) {
    return new AccountSummaryWorker(accountRepository, notificationManager, context, workerParams);
  }
}
