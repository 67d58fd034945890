/*
 * Yields RelativeHumiditySensor objects for Dagger. On every get() it reads the two providers held
 * in final fields, handler first, and passes their values to newInstance, which calls the
 * RelativeHumiditySensor constructor in the same order. The static create overloads build the
 * factory from either javax.inject or dagger.internal providers, and the javax.inject ones are
 * converted with Providers.asDaggerProvider.
 */
package com.fenletix.android.sensors.sensors;

import android.hardware.SensorManager;
import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RelativeHumiditySensor_Factory implements Factory<RelativeHumiditySensor> {
  private final Provider<Handler> sensorHandlerProvider;

  private final Provider<SensorManager> sensorManagerProvider;

  public RelativeHumiditySensor_Factory(Provider<Handler> sensorHandlerProvider,
      Provider<SensorManager> sensorManagerProvider) {
    this.sensorHandlerProvider = sensorHandlerProvider;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public RelativeHumiditySensor get() {
    return newInstance(sensorHandlerProvider.get(), sensorManagerProvider.get());
  }

  public static RelativeHumiditySensor_Factory create(
      javax.inject.Provider<Handler> sensorHandlerProvider,
      javax.inject.Provider<SensorManager> sensorManagerProvider) {
    return new RelativeHumiditySensor_Factory(Providers.asDaggerProvider(sensorHandlerProvider), Providers.asDaggerProvider(sensorManagerProvider));
  }

  public static RelativeHumiditySensor_Factory create(Provider<Handler> sensorHandlerProvider,
      Provider<SensorManager> sensorManagerProvider) {
    return new RelativeHumiditySensor_Factory(sensorHandlerProvider, sensorManagerProvider);
  }

  /**
   * This is static, so callers that hold both values can build a sensor without any provider.
   * get() goes through it as well, which keeps construction in one place.
   */
  public static RelativeHumiditySensor newInstance(Handler sensorHandler,
      SensorManager sensorManager) {
    return new RelativeHumiditySensor(sensorHandler, sensorManager);
  }
}
