package com.pritetor.capiramobilev3.catalog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

/**
 * Container only; the private constructor prevents instances since the nested modules hold all
 * bindings.
 */
public final class CatalogViewModel_HiltModules {
  private CatalogViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the class key that KeyModule puts in the key map; if they differ the view
     * model cannot be looked up by its key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CatalogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CatalogViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes this view model's class to the map of known keys; must match the LazyClassKey above
     * exactly.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CatalogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
