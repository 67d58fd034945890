/*
 * Creates OrientationSensor objects from three dependencies. Each get() call reads the handler,
 * display and sensor manager providers once, in that order, and forwards the values to
 * newInstance, which passes them to the OrientationSensor constructor in the same order. The two
 * create overloads differ only in the provider type they take. Both end in the public constructor,
 * which just stores the providers.
 */
package com.fenletix.android.sensors.sensors;

import android.hardware.SensorManager;
import android.os.Handler;
import android.view.Display;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OrientationSensor_Factory implements Factory<OrientationSensor> {
  private final Provider<Handler> sensorHandlerProvider;

  private final Provider<Display> displayProvider;

  private final Provider<SensorManager> sensorManagerProvider;

  public OrientationSensor_Factory(Provider<Handler> sensorHandlerProvider,
      Provider<Display> displayProvider, Provider<SensorManager> sensorManagerProvider) {
    this.sensorHandlerProvider = sensorHandlerProvider;
    this.displayProvider = displayProvider;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public OrientationSensor get() {
    // Java evaluates arguments left to right, so the providers are queried in argument order. If
    // one of them throws, the later ones are never asked and no sensor is built.
    return newInstance(sensorHandlerProvider.get(), displayProvider.get(), sensorManagerProvider.get());
  }

  public static OrientationSensor_Factory create(
      javax.inject.Provider<Handler> sensorHandlerProvider,
      javax.inject.Provider<Display> displayProvider,
      javax.inject.Provider<SensorManager> sensorManagerProvider) {
    return new OrientationSensor_Factory(Providers.asDaggerProvider(sensorHandlerProvider), Providers.asDaggerProvider(displayProvider), Providers.asDaggerProvider(sensorManagerProvider));
  }

  public static OrientationSensor_Factory create(Provider<Handler> sensorHandlerProvider,
      Provider<Display> displayProvider, Provider<SensorManager> sensorManagerProvider) {
    return new OrientationSensor_Factory(sensorHandlerProvider, displayProvider, sensorManagerProvider);
  }

  public static OrientationSensor newInstance(Handler sensorHandler, Display display,
      SensorManager sensorManager) {
    return new OrientationSensor(sensorHandler, display, sensorManager);
  }
}
