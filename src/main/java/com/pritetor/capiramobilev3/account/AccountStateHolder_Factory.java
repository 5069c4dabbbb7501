/*
 * Supplies AccountStateHolder instances to Dagger; the holder needs no dependencies, so one shared
 * factory object serves every request and each get call builds a new holder.
 */
package com.pritetor.capiramobilev3.account;

import dagger.internal.Factory;

public final class AccountStateHolder_Factory implements 
        Factory<AccountStateHolder> {
  @Override
  public AccountStateHolder get() {
    return newInstance();
  }

  public static AccountStateHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountStateHolder newInstance() {
    return new AccountStateHolder();
  }

  private static final class InstanceHolder {
    private static final AccountStateHolder_Factory INSTANCE = new AccountStateHolder_Factory();
  }
}
