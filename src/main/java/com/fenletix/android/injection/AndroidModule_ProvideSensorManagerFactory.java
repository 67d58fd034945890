/*
 * Turns a provided Context into a SensorManager through AndroidModule's provideSensorManager and
 * checks the result for null before handing it out.
 */
package com.fenletix.android.injection;

import android.content.Context;
import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AndroidModule_ProvideSensorManagerFactory implements Factory<SensorManager> {
  /**
   * The provider is held for the factory's lifetime, but the Context itself is never stored.
   */
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideSensorManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SensorManager get() {
    // Each call resolves the Context again before asking the module.
    return provideSensorManager(contextProvider.get());
  }

  public static AndroidModule_ProvideSensorManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AndroidModule_ProvideSensorManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AndroidModule_ProvideSensorManagerFactory create(
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideSensorManagerFactory(contextProvider);
  }

  public static SensorManager provideSensorManager(Context context) {
    // If the module yields null, a NullPointerException is thrown instead of the value being
    // returned.
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.provideSensorManager(context));
  }
}
