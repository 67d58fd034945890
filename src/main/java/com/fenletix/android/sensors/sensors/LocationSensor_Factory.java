/*
 * Supplies LocationSensor objects for Dagger. On each get() call it takes a Context and a Handler
 * from the stored providers and hands them, in that order, to newInstance, which calls the
 * LocationSensor constructor. Code that already holds both values can call newInstance directly
 * and skip the providers.
 */
package com.fenletix.android.sensors.sensors;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LocationSensor_Factory implements Factory<LocationSensor> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> sensorHandlerProvider;

  public LocationSensor_Factory(Provider<Context> contextProvider,
      Provider<Handler> sensorHandlerProvider) {
    this.contextProvider = contextProvider;
    this.sensorHandlerProvider = sensorHandlerProvider;
  }

  @Override
  public LocationSensor get() {
    return newInstance(contextProvider.get(), sensorHandlerProvider.get());
  }

  public static LocationSensor_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> sensorHandlerProvider) {
    // This overload adapts each javax.inject provider with Providers.asDaggerProvider, so the
    // constructor only ever receives the dagger.internal type.
    return new LocationSensor_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(sensorHandlerProvider));
  }

  public static LocationSensor_Factory create(Provider<Context> contextProvider,
      Provider<Handler> sensorHandlerProvider) {
    return new LocationSensor_Factory(contextProvider, sensorHandlerProvider);
  }

  public static LocationSensor newInstance(Context context, Handler sensorHandler) {
    return new LocationSensor(context, sensorHandler);
  }
}
