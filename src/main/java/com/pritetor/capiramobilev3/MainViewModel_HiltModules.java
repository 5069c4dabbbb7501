package com.pritetor.capiramobilev3;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holder for the two modules that register MainViewModel with Hilt's view model lookup; it is
 * never instantiated.
 */
public final class MainViewModel_HiltModules {
    private MainViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Puts MainViewModel into the ViewModel map under its class, which
         * must equal the class key in KeyModule.
         */
        @Binds
        @IntoMap
        @LazyClassKey(MainViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(MainViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Adds the same class key to the map of known view models; a mismatch with the map key
         * breaks lookup.
         */
        @Provides
        @IntoMap
        @LazyClassKey(MainViewModel.class)
        @HiltViewModelMap.KeySet
        @SuppressWarnings("KotlinInternal")
        public static boolean provide() {
            return true;
        }
    }
}
