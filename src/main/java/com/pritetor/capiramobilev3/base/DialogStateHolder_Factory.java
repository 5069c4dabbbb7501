/*
 * Supplies DialogStateHolder instances to Dagger; the holder needs no dependencies, so one shared
 * factory object serves every request and each get call builds a new holder.
 */
package com.pritetor.capiramobilev3.base;

import dagger.internal.Factory;

public final class DialogStateHolder_Factory implements Factory<DialogStateHolder> {
  @Override
  public DialogStateHolder get() {
    return newInstance();
  }

  public static DialogStateHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DialogStateHolder newInstance() {
    return new DialogStateHolder();
  }

  private static final class InstanceHolder {
    private static final DialogStateHolder_Factory INSTANCE = new DialogStateHolder_Factory();
  }
}
