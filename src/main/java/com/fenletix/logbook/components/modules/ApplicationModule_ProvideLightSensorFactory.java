/*
 * Creates a LightSensor for injection from two inputs, a Context and a SensorManager. Each input
 * is pulled from its own provider when get() runs and forwarded to
 * ApplicationModule.provideLightSensor. A null result is rejected before it can be injected.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;
import android.hardware.SensorManager;

import com.fenletix.android.commons.sensors.LightSensor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLightSensorFactory implements Factory<LightSensor> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Source of the SensorManager passed as the second argument to the module method.
   */
  private final Provider<SensorManager> sensorManagerProvider;

  public ApplicationModule_ProvideLightSensorFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<SensorManager> sensorManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public LightSensor get() {
    // The Context is resolved first, then the SensorManager, because Java evaluates arguments left
    // to right. Both are fetched again on every call.
    return provideLightSensor(module, contextProvider.get(), sensorManagerProvider.get());
  }

  public static ApplicationModule_ProvideLightSensorFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<SensorManager> sensorManagerProvider) {
    // Equivalent to the constructor; neither provider is touched here.
    return new ApplicationModule_ProvideLightSensorFactory(module, contextProvider, sensorManagerProvider);
  }

  public static LightSensor provideLightSensor(ApplicationModule instance, Context context,
      SensorManager sensorManager) {
    // A null LightSensor from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLightSensor(context, sensorManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
