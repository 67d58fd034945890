/*
 * Produces PressureSensor instances for Dagger from a handler provider and a sensor manager
 * provider stored at construction. get() reads both providers and passes their values to
 * newInstance, which invokes the PressureSensor constructor. create either wraps javax.inject
 * providers with Providers.asDaggerProvider or takes dagger.internal providers as they are, and
 * then calls the constructor.
 */
package com.fenletix.android.sensors.sensors;

import android.hardware.SensorManager;
import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PressureSensor_Factory implements Factory<PressureSensor> {
  private final Provider<Handler> sensorHandlerProvider;

  private final Provider<SensorManager> sensorManagerProvider;

  public PressureSensor_Factory(Provider<Handler> sensorHandlerProvider,
      Provider<SensorManager> sensorManagerProvider) {
    this.sensorHandlerProvider = sensorHandlerProvider;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public PressureSensor get() {
    // Every call results in a new PressureSensor, and nothing is kept between calls.
    return newInstance(sensorHandlerProvider.get(), sensorManagerProvider.get());
  }

  public static PressureSensor_Factory create(javax.inject.Provider<Handler> sensorHandlerProvider,
      javax.inject.Provider<SensorManager> sensorManagerProvider) {
    return new PressureSensor_Factory(Providers.asDaggerProvider(sensorHandlerProvider), Providers.asDaggerProvider(sensorManagerProvider));
  }

  public static PressureSensor_Factory create(Provider<Handler> sensorHandlerProvider,
      Provider<SensorManager> sensorManagerProvider) {
    return new PressureSensor_Factory(sensorHandlerProvider, sensorManagerProvider);
  }

  public static PressureSensor newInstance(Handler sensorHandler, SensorManager sensorManager) {
    return new PressureSensor(sensorHandler, sensorManager);
  }
}
