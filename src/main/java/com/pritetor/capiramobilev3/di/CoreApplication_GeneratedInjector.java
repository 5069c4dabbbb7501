/*
 * Declares the single hook through which a component injects members into a CoreApplication
 * instance; SingletonC implements it.
 */
package com.pritetor.capiramobilev3.di;

public interface CoreApplication_GeneratedInjector {
   void injectCoreApplication(CoreApplication application);
}
