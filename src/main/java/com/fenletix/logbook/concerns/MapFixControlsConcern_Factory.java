/*
 * Builds MapFixControlsConcern instances from a Context, the NmeaService, an OrientationSensor and
 * a MapLockConcern. Each get() reads the four providers in that order and passes the values
 * through newInstance to the constructor, so every call yields a new concern. It takes the same
 * MapLockConcern type as MapControlsConcern, so if that binding returns one shared instance, both
 * concerns hold the same lock object.
 */
package com.fenletix.logbook.concerns;

import android.content.Context;

import com.fenletix.android.commons.sensors.OrientationSensor;
import com.fenletix.logbook.services.NmeaService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapFixControlsConcern_Factory implements Factory<MapFixControlsConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<OrientationSensor> orientationSensorProvider;

  private final Provider<MapLockConcern> mapLockConcernProvider;

  public MapFixControlsConcern_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<OrientationSensor> orientationSensorProvider,
      Provider<MapLockConcern> mapLockConcernProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.orientationSensorProvider = orientationSensorProvider;
    this.mapLockConcernProvider = mapLockConcernProvider;
  }

  @Override
  public MapFixControlsConcern get() {
    // Because arguments are evaluated left to right, a failure in an earlier provider means later
    // ones, such as the MapLockConcern provider, are never called.
    return newInstance(contextProvider.get(), nmeaServiceProvider.get(), orientationSensorProvider.get(), mapLockConcernProvider.get());
  }

  public static MapFixControlsConcern_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<OrientationSensor> orientationSensorProvider,
      Provider<MapLockConcern> mapLockConcernProvider) {
    return new MapFixControlsConcern_Factory(contextProvider, nmeaServiceProvider, orientationSensorProvider, mapLockConcernProvider);
  }

  public static MapFixControlsConcern newInstance(Context context, NmeaService nmeaService,
      OrientationSensor orientationSensor, MapLockConcern mapLockConcern) {
    // No null checks: each value goes to the constructor exactly as its provider returned it.
    return new MapFixControlsConcern(context, nmeaService, orientationSensor, mapLockConcern);
  }
}
