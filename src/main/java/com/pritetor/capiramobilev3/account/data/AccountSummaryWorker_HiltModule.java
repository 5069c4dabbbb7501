/*
 * Adds the AccountSummaryWorker assisted factory to a Dagger map keyed by the worker's class name,
 * from which Hilt's worker factory picks it.
 */
package com.pritetor.capiramobilev3.account.data;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface AccountSummaryWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.pritetor.capiramobilev3.account.data.AccountSummaryWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      AccountSummaryWorker_AssistedFactory factory);
}
