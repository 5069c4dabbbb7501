/*
 * Base class of the application: it creates the dependency graph lazily and injects the
 * application object once at startup. The component manager builds the singleton component on
 * first access through its supplier, which hands this application in as the application context.
 * onCreate injects before calling super, so subclass code that runs after super.onCreate() already
 * sees its fields filled.
 */
package com.pritetor.capiramobilev3.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Superclass that Hilt's Gradle plugin would put under CoreApplication: builds the singleton component
 * and injects the application before its onCreate.
 */
public abstract class Hilt_CoreApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards against a second injection should onCreate run again on the same instance.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Passing this application to the context module ties every application-context binding in
      // the graph to it.
      return DaggerCoreApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_CoreApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Subclasses must call super for injection to happen, and injection runs before
   * Application.onCreate.
   */
  @CallSuper
  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((CoreApplication_GeneratedInjector) generatedComponent()).injectCoreApplication(UnsafeCasts.<CoreApplication>unsafeCast(this));
    }
    super.onCreate();
  }
}
