/*
 * Builds PlumbBobConcern objects from a Context provider and an OrientationSensor provider. Both
 * are resolved on each get() and passed to newInstance, which calls the concern's constructor.
 * create() is the static form of the constructor.
 */
package com.fenletix.logbook.concerns;

import android.content.Context;

import com.fenletix.android.commons.sensors.OrientationSensor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlumbBobConcern_Factory implements Factory<PlumbBobConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<OrientationSensor> orientationSensorProvider;

  public PlumbBobConcern_Factory(Provider<Context> contextProvider,
      Provider<OrientationSensor> orientationSensorProvider) {
    this.contextProvider = contextProvider;
    this.orientationSensorProvider = orientationSensorProvider;
  }

  @Override
  public PlumbBobConcern get() {
    // Context is resolved before the sensor, and each call yields a new concern.
    return newInstance(contextProvider.get(), orientationSensorProvider.get());
  }

  public static PlumbBobConcern_Factory create(Provider<Context> contextProvider,
      Provider<OrientationSensor> orientationSensorProvider) {
    return new PlumbBobConcern_Factory(contextProvider, orientationSensorProvider);
  }

  public static PlumbBobConcern newInstance(Context context, OrientationSensor orientationSensor) {
    return new PlumbBobConcern(context, orientationSensor);
  }
}
