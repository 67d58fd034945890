/*
 * Injects two fields of CoordinatesDialog, the NMEA service and the location sensor, by assigning
 * them directly after construction. The providers are held from create or the constructor and
 * queried once each per injectMembers call, NMEA service first.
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
public final class CoordinatesDialog_MembersInjector implements MembersInjector<CoordinatesDialog> {
  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<LocationSensor> locationSensorProvider;

  public CoordinatesDialog_MembersInjector(Provider<NmeaService> nmeaServiceProvider,
      Provider<LocationSensor> locationSensorProvider) {
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.locationSensorProvider = locationSensorProvider;
  }

  public static MembersInjector<CoordinatesDialog> create(
      Provider<NmeaService> nmeaServiceProvider, Provider<LocationSensor> locationSensorProvider) {
    return new CoordinatesDialog_MembersInjector(nmeaServiceProvider, locationSensorProvider);
  }

  @Override
  public void injectMembers(CoordinatesDialog instance) {
    // Each get() is made at injection time, not at construction time, so a provider that fails
    // throws here and leaves any field set before it already assigned.
    injectNmeaService(instance, nmeaServiceProvider.get());
    injectLocationSensor(instance, locationSensorProvider.get());
  }

  public static void injectNmeaService(CoordinatesDialog instance, NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }

  public static void injectLocationSensor(CoordinatesDialog instance,
      LocationSensor locationSensor) {
    instance.locationSensor = locationSensor;
  }
}
