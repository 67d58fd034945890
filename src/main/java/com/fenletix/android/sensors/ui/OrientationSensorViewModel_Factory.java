/*
 * Constructs OrientationSensorViewModel objects for Dagger from a Context and an
 * OrientationSensor. Each value is read from a stored provider on every get() call and handed to
 * newInstance, which calls the view model constructor. The javax.inject create overload converts
 * both providers with Providers.asDaggerProvider, while the other overload stores them unchanged.
 */
package com.fenletix.android.sensors.ui;

import android.content.Context;

import com.fenletix.android.sensors.sensors.OrientationSensor;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OrientationSensorViewModel_Factory implements Factory<OrientationSensorViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<OrientationSensor> orientationSensorProvider;

  public OrientationSensorViewModel_Factory(Provider<Context> contextProvider,
      Provider<OrientationSensor> orientationSensorProvider) {
    this.contextProvider = contextProvider;
    this.orientationSensorProvider = orientationSensorProvider;
  }

  @Override
  public OrientationSensorViewModel get() {
    // The context is requested before the sensor. The view model receives exactly those two
    // values, and no instance is reused across calls.
    return newInstance(contextProvider.get(), orientationSensorProvider.get());
  }

  public static OrientationSensorViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<OrientationSensor> orientationSensorProvider) {
    return new OrientationSensorViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(orientationSensorProvider));
  }

  public static OrientationSensorViewModel_Factory create(Provider<Context> contextProvider,
      Provider<OrientationSensor> orientationSensorProvider) {
    return new OrientationSensorViewModel_Factory(contextProvider, orientationSensorProvider);
  }

  public static OrientationSensorViewModel newInstance(Context context,
      OrientationSensor orientationSensor) {
    return new OrientationSensorViewModel(context, orientationSensor);
  }
}
