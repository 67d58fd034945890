/*
 * Supplies TemperatureSensor instances for injection by taking a Context and a SensorManager from
 * their providers and passing both to ApplicationModule.provideTemperatureSensor. The constructor
 * and create() only store references. Each get() reads both providers again and calls the module
 * again, so this factory keeps no instance of its own.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;
import android.hardware.SensorManager;

import com.fenletix.android.commons.sensors.TemperatureSensor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTemperatureSensorFactory implements Factory<TemperatureSensor> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SensorManager> sensorManagerProvider;

  public ApplicationModule_ProvideTemperatureSensorFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<SensorManager> sensorManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public TemperatureSensor get() {
    // Java evaluates arguments left to right, so the Context provider is read before the
    // SensorManager provider, matching the module method's parameter order.
    return provideTemperatureSensor(module, contextProvider.get(), sensorManagerProvider.get());
  }

  public static ApplicationModule_ProvideTemperatureSensorFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<SensorManager> sensorManagerProvider) {
    return new ApplicationModule_ProvideTemperatureSensorFactory(module, contextProvider, sensorManagerProvider);
  }

  public static TemperatureSensor provideTemperatureSensor(ApplicationModule module, Context context,
      SensorManager sensorManager) {
    // If the module returns null, this throws a NullPointerException with the message below, so
    // null never reaches an injection site.
    return Preconditions.checkNotNull(module.provideTemperatureSensor(context, sensorManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
