/*
 * Builds AppLogger objects, giving each one the LatestNetworkCall and the UtilitiesRepository from
 * the two providers stored by the constructor. get() resolves both providers on every call, in
 * that order, and passes the results to newInstance, which calls the AppLogger constructor.
 * create() returns a new factory each time.
 */
package com.pritetor.capiramobilev3.base.utility;

import com.pritetor.capiramobilev3.base.network.LatestNetworkCall;
import com.pritetor.capiramobilev3.di.repository.UtilitiesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLogger_Factory implements Factory<AppLogger> {
  private final Provider<LatestNetworkCall> latestNetworkCallProvider;

  private final Provider<UtilitiesRepository> utilitiesRepositoryProvider;

  public AppLogger_Factory(Provider<LatestNetworkCall> latestNetworkCallProvider,
      Provider<UtilitiesRepository> utilitiesRepositoryProvider) {
    this.latestNetworkCallProvider = latestNetworkCallProvider;
    this.utilitiesRepositoryProvider = utilitiesRepositoryProvider;
  }

  @Override
  public AppLogger get() {
    return newInstance(latestNetworkCallProvider.get(), utilitiesRepositoryProvider.get());
  }

  public static AppLogger_Factory create(Provider<LatestNetworkCall> latestNetworkCallProvider,
      Provider<UtilitiesRepository> utilitiesRepositoryProvider) {
    return new AppLogger_Factory(latestNetworkCallProvider, utilitiesRepositoryProvider);
  }

  /**
   * The argument order must match the AppLogger constructor: the latest network call comes first
   * and the repository second.
   */
  public static AppLogger newInstance(LatestNetworkCall latestNetworkCall,
      UtilitiesRepository utilitiesRepository) {
    return new AppLogger(latestNetworkCall, utilitiesRepository);
  }
}
