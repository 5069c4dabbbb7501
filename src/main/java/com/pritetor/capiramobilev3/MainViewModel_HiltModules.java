package com.pritetor.capiramobilev3;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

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
         * Puts MainViewModel into the ViewModel map under its fully qualified class name, which
         * must equal the string in KeyModule.
         */
        @Binds
        @IntoMap
        @StringKey("com.pritetor.capiramobilev3.MainViewModel")
        public abstract ViewModel binds(MainViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Adds the same key to the set of known view model names; a mismatch with the map key
         * breaks lookup.
         */
        @Provides
        @IntoSet
        @SuppressWarnings("KotlinInternal")
        public static String provide() {
            return "com.pritetor.capiramobilev3.MainViewModel";
        }
    }
}
