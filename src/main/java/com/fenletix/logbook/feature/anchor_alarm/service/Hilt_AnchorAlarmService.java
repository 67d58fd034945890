/*
 * Base of AnchorAlarmService, a LifecycleService, that injects its fields when the service is
 * created. onCreate calls inject before the lifecycle base's onCreate, so the fields are filled by
 * the time the subclass's super.onCreate call returns. inject takes the service component from the
 * lazily built component manager and hands the service to its injector.
 */
package com.fenletix.logbook.feature.anchor_alarm.service;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Object;
import java.lang.Override;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_AnchorAlarmService extends LifecycleService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AnchorAlarmService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking on the volatile field builds the manager only once, even when several
    // threads ask at the same time.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so later calls skip injection even if this one throws.
      // The flag is not volatile, because onCreate runs on the main thread.
      injected = true;
      ((AnchorAlarmService_GeneratedInjector) this.generatedComponent()).injectAnchorAlarmService(UnsafeCasts.<AnchorAlarmService>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }
}
