/*
 * Supplies TemperatureSensor instances. get() reads the sensor handler and the sensor manager from
 * the providers given at construction and forwards them to newInstance, which calls the
 * TemperatureSensor constructor. Both create overloads end in the same constructor, and the
 * javax.inject one first converts each provider with Providers.asDaggerProvider.
 */
package com.fenletix.android.sensors.sensors;

import android.hardware.SensorManager;
import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TemperatureSensor_Factory implements Factory<TemperatureSensor> {
  private final Provider<Handler> sensorHandlerProvider;

  private final Provider<SensorManager> sensorManagerProvider;

  public TemperatureSensor_Factory(Provider<Handler> sensorHandlerProvider,
      Provider<SensorManager> sensorManagerProvider) {
    this.sensorHandlerProvider = sensorHandlerProvider;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public TemperatureSensor get() {
    // The providers are read in argument order on each call, and the result is a new
    // TemperatureSensor every time.
    return newInstance(sensorHandlerProvider.get(), sensorManagerProvider.get());
  }

  public static TemperatureSensor_Factory create(
      javax.inject.Provider<Handler> sensorHandlerProvider,
      javax.inject.Provider<SensorManager> sensorManagerProvider) {
    return new TemperatureSensor_Factory(Providers.asDaggerProvider(sensorHandlerProvider), Providers.asDaggerProvider(sensorManagerProvider));
  }

  public static TemperatureSensor_Factory create(Provider<Handler> sensorHandlerProvider,
      Provider<SensorManager> sensorManagerProvider) {
    return new TemperatureSensor_Factory(sensorHandlerProvider, sensorManagerProvider);
  }

  public static TemperatureSensor newInstance(Handler sensorHandler,
      SensorManager sensorManager) {
    return new TemperatureSensor(sensorHandler, sensorManager);
  }
}
