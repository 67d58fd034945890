/*
 * Completes a CoordinatesRadiusDialog after construction by writing its nmeaService and
 * locationSensor fields from two providers. create is a static shorthand for the constructor. The
 * two static inject methods are the only places here that write the fields, and they can be called
 * on their own with values obtained elsewhere.
 */
package com.fenletix.logbook.dialogs;

import com.fenletix.android.commons.sensors.LocationSensor;
import com.fenletix.logbook.services.NmeaService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoordinatesRadiusDialog_MembersInjector implements MembersInjector<CoordinatesRadiusDialog> {
  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<LocationSensor> locationSensorProvider;

  public CoordinatesRadiusDialog_MembersInjector(Provider<NmeaService> nmeaServiceProvider,
      Provider<LocationSensor> locationSensorProvider) {
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.locationSensorProvider = locationSensorProvider;
  }

  public static MembersInjector<CoordinatesRadiusDialog> create(
      Provider<NmeaService> nmeaServiceProvider, Provider<LocationSensor> locationSensorProvider) {
    return new CoordinatesRadiusDialog_MembersInjector(nmeaServiceProvider, locationSensorProvider);
  }

  @Override
  public void injectMembers(CoordinatesRadiusDialog instance) {
    // Order matters only when a provider fails: the NMEA service is already assigned before the
    // location sensor is requested.
    injectNmeaService(instance, nmeaServiceProvider.get());
    injectLocationSensor(instance, locationSensorProvider.get());
  }

  public static void injectNmeaService(CoordinatesRadiusDialog instance, NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }

  public static void injectLocationSensor(CoordinatesRadiusDialog instance,
      LocationSensor locationSensor) {
    instance.locationSensor = locationSensor;
  }
}
