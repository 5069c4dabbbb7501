/*
 * Implements the assisted worker factory by forwarding the run-time Context and WorkerParameters
 * to AccountSummaryWorker_Factory, which adds the injected repository and notification manager.
 */
package com.pritetor.capiramobilev3.account.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AccountSummaryWorker_AssistedFactory_Impl implements AccountSummaryWorker_AssistedFactory {
  private final AccountSummaryWorker_Factory delegateFactory;

  AccountSummaryWorker_AssistedFactory_Impl(AccountSummaryWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AccountSummaryWorker create(Context context, WorkerParameters workerParameters) {
    return delegateFactory.get(context, workerParameters);
  }

  /**
   * Wraps one new implementation in an InstanceFactory, so the returned provider hands back that
   * same object on every get.
   */
  public static Provider<AccountSummaryWorker_AssistedFactory> create(AccountSummaryWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AccountSummaryWorker_AssistedFactory_Impl(delegateFactory));
  }
}
