/*
 * Provides a PressureSensor by resolving a Context and a SensorManager from their providers and
 * forwarding them to ApplicationModule.providePressureSensor. The module is required to return
 * non-null. The same two inputs feed the light and relative humidity sensor factories; only the
 * module method differs.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;
import android.hardware.SensorManager;

import com.fenletix.android.commons.sensors.PressureSensor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePressureSensorFactory implements Factory<PressureSensor> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Source of the SensorManager given to the module as its second argument.
   */
  private final Provider<SensorManager> sensorManagerProvider;

  public ApplicationModule_ProvidePressureSensorFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<SensorManager> sensorManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public PressureSensor get() {
    // The Context is fetched before the SensorManager. Nothing is cached between calls.
    return providePressureSensor(module, contextProvider.get(), sensorManagerProvider.get());
  }

  public static ApplicationModule_ProvidePressureSensorFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<SensorManager> sensorManagerProvider) {
    // Same as the constructor; the providers are stored, not resolved.
    return new ApplicationModule_ProvidePressureSensorFactory(module, contextProvider, sensorManagerProvider);
  }

  public static PressureSensor providePressureSensor(ApplicationModule instance, Context context,
      SensorManager sensorManager) {
    // A NullPointerException with this message replaces a null result from the module.
    return Preconditions.checkNotNull(instance.providePressureSensor(context, sensorManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
