/*
 * Builds LightSensor instances for Dagger. The factory keeps a handler provider and a sensor
 * manager provider. Each get() call reads both providers and passes the values to newInstance,
 * which calls the LightSensor constructor with the handler first and the sensor manager second.
 * The two create overloads differ only in the provider type they accept, and the javax.inject one
 * wraps each argument with Providers.asDaggerProvider before storing it.
 */
package com.fenletix.android.sensors.sensors;

import android.hardware.SensorManager;
import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LightSensor_Factory implements Factory<LightSensor> {
  private final Provider<Handler> sensorHandlerProvider;

  private final Provider<SensorManager> sensorManagerProvider;

  public LightSensor_Factory(Provider<Handler> sensorHandlerProvider,
      Provider<SensorManager> sensorManagerProvider) {
    this.sensorHandlerProvider = sensorHandlerProvider;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public LightSensor get() {
    // Nothing is cached here, so every call builds a new LightSensor, and any reuse has to come
    // from the caller or the providers.
    return newInstance(sensorHandlerProvider.get(), sensorManagerProvider.get());
  }

  public static LightSensor_Factory create(
      javax.inject.Provider<Handler> sensorHandlerProvider,
      javax.inject.Provider<SensorManager> sensorManagerProvider) {
    return new LightSensor_Factory(Providers.asDaggerProvider(sensorHandlerProvider), Providers.asDaggerProvider(sensorManagerProvider));
  }

  public static LightSensor_Factory create(Provider<Handler> sensorHandlerProvider,
      Provider<SensorManager> sensorManagerProvider) {
    return new LightSensor_Factory(sensorHandlerProvider, sensorManagerProvider);
  }

  public static LightSensor newInstance(Handler sensorHandler, SensorManager sensorManager) {
    return new LightSensor(sensorHandler, sensorManager);
  }
}
