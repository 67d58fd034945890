/*
 * Provides a LifecycleOwner from ApplicationModule with no inputs, and create() hands out one
 * shared factory instance.
 */
package com.fenletix.android.injection;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  @Override
  public LifecycleOwner get() {
    return provideLifecycleOwner();
  }

  public static ApplicationModule_ProvideLifecycleOwnerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LifecycleOwner provideLifecycleOwner() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLifecycleOwner());
  }

  /**
   * The JVM initializes this holder on first access to INSTANCE, so the single factory is created
   * lazily and only once.
   */
  private static final class InstanceHolder {
    static final ApplicationModule_ProvideLifecycleOwnerFactory INSTANCE = new ApplicationModule_ProvideLifecycleOwnerFactory();
  }
}
