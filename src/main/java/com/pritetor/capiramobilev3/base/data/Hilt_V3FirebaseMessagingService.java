/*
 * Injects V3FirebaseMessagingService's fields through a component taken from a lazily created
 * ServiceComponentManager, then lets FirebaseMessagingService start.
 */
package com.pritetor.capiramobilev3.base.data;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Superclass that Hilt's Gradle plugin would put under V3FirebaseMessagingService: injects the service
 * before its onCreate, since the system creates it.
 */
public abstract class Hilt_V3FirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // The flag keeps a repeated onCreate call from injecting a second time.
    if (!injected) {
      injected = true;
      ((V3FirebaseMessagingService_GeneratedInjector) generatedComponent()).injectV3FirebaseMessagingService(UnsafeCasts.<V3FirebaseMessagingService>unsafeCast(this));
    }
    // Called after injection, so the fields are already set when the base class's onCreate runs.
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking on a volatile field: the lock is taken only while no manager exists,
    // and one manager is made per service instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
