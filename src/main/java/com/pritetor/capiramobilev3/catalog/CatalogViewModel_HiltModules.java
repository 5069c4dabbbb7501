package com.pritetor.capiramobilev3.catalog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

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
     * The map key must equal the string that KeyModule puts in the set; if they differ the view
     * model cannot be looked up by its key.
     */
    @Binds
    @IntoMap
    @StringKey("com.pritetor.capiramobilev3.catalog.CatalogViewModel")
    public abstract ViewModel binds(CatalogViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes this view model's key to a set of known keys; must match the StringKey above
     * exactly.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.pritetor.capiramobilev3.catalog.CatalogViewModel";
    }
  }
}
