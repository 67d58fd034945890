/*
 * Dagger factory for the PowerManager binding. A Context provider is kept, and every get passes
 * its context to the module through the static providePowerManager. That method is public and
 * static, so it can be called without a factory instance.
 */
package com.fenletix.android.injection;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies the PowerManager the module obtains from the injected Context.
 */
public final class AndroidModule_ProvidePowerManagerFactory implements Factory<PowerManager> {
  /**
   * Fixed at construction; it is the only state the factory holds.
   */
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidePowerManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {
    // Each call reads the Context provider again; this factory keeps no instance.
    return providePowerManager(contextProvider.get());
  }

  public static AndroidModule_ProvidePowerManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // Adapts the javax provider so both create overloads build the same factory.
    return new AndroidModule_ProvidePowerManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Takes the Dagger provider type directly, with no adapter.
   */
  public static AndroidModule_ProvidePowerManagerFactory create(
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvidePowerManagerFactory(contextProvider);
  }

  /**
   * Reaches the module's method through AndroidModule.INSTANCE, since the module is a Kotlin
   * object.
   */
  public static PowerManager providePowerManager(Context context) {
    // A null PowerManager from the module throws here, so it is never injected as null.
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.providePowerManager(context));
  }
}
