/*
 * Serves as the application base that builds the Hilt singleton component and injects the
 * application from it. componentManager holds a supplier that builds the component, passing this
 * application as its context, and generatedComponent() fetches it through that manager. onCreate()
 * injects before the parent's onCreate runs.
 */
package com.fenletix.logbook;

import androidx.annotation.CallSuper;
import com.fenletix.android.splash_screen.BaseApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Object;
import java.lang.Override;

/**
 * A generated base class to be extended by the @dagger.hilt.android.HiltAndroidApp annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_LogbookApplication extends BaseApplication implements GeneratedComponentManagerHolder {
  /**
   * Set before injecting, so a repeated hiltInternalInject() call does nothing and fields are
   * injected only once.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerLogbookApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_LogbookApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes first, so the injected fields are already set while BaseApplication's
    // onCreate runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // LogbookApplication extends Hilt_LogbookApplication
      ((LogbookApplication_GeneratedInjector) generatedComponent()).injectLogbookApplication(UnsafeCasts.<LogbookApplication>unsafeCast(this));
    }
  }
}
