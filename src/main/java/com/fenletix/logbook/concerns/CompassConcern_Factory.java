/*
 * Builds CompassConcern instances from three injected sources: a Context, the NmeaService and an
 * OrientationSensor. The constructor only keeps the providers. Each get() reads all three, in that
 * order, and passes them to the CompassConcern constructor, so every call yields a new concern.
 */
package com.fenletix.logbook.concerns;

import android.content.Context;

import com.fenletix.android.commons.sensors.OrientationSensor;
import com.fenletix.logbook.services.NmeaService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompassConcern_Factory implements Factory<CompassConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<OrientationSensor> orientationSensorProvider;

  public CompassConcern_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<OrientationSensor> orientationSensorProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.orientationSensorProvider = orientationSensorProvider;
  }

  @Override
  public CompassConcern get() {
    // Arguments are evaluated left to right, so the Context provider runs first and the
    // OrientationSensor provider last. If one provider throws, the later ones are never called.
    return newInstance(contextProvider.get(), nmeaServiceProvider.get(), orientationSensorProvider.get());
  }

  public static CompassConcern_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<OrientationSensor> orientationSensorProvider) {
    return new CompassConcern_Factory(contextProvider, nmeaServiceProvider, orientationSensorProvider);
  }

  public static CompassConcern newInstance(Context context, NmeaService nmeaService,
      OrientationSensor orientationSensor) {
    // Parameter order here must match the CompassConcern constructor.
    return new CompassConcern(context, nmeaService, orientationSensor);
  }
}
