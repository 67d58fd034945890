/*
 * Hands out a SensorManager obtained from ApplicationModule.provideSensorManager, using a Context
 * resolved at call time, and rejects null.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;
import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSensorManagerFactory implements Factory<SensorManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSensorManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SensorManager get() {
    // Each get() performs a fresh Context lookup and module call; this class holds no
    // SensorManager itself.
    return provideSensorManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideSensorManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    // Stores the arguments unchanged without querying the provider.
    return new ApplicationModule_ProvideSensorManagerFactory(module, contextProvider);
  }

  public static SensorManager provideSensorManager(ApplicationModule instance, Context context) {
    // Throws NullPointerException with this message if the module gives back null.
    return Preconditions.checkNotNull(instance.provideSensorManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
