/*
 * Marks the Dagger assisted factory through which Hilt's WorkManager support builds
 * AccountSummaryWorker instances.
 */
package com.pritetor.capiramobilev3.account.data;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface AccountSummaryWorker_AssistedFactory extends WorkerAssistedFactory<AccountSummaryWorker> {
}
