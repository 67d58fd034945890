/*
 * Injects three dependencies into EngineDialog: the location sensor, the NMEA service and the
 * system InputMethodManager, each written straight into a field the dialog declares. The injector
 * keeps one provider per field and resolves all three on every injectMembers call, in the order
 * location sensor, NMEA service, input method manager.
 */
package com.fenletix.logbook.dialogs;

import android.view.inputmethod.InputMethodManager;

import com.fenletix.android.commons.sensors.LocationSensor;
import com.fenletix.logbook.services.NmeaService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EngineDialog_MembersInjector implements MembersInjector<EngineDialog> {
  private final Provider<LocationSensor> locationSensorProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  public EngineDialog_MembersInjector(Provider<LocationSensor> locationSensorProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    this.locationSensorProvider = locationSensorProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }

  public static MembersInjector<EngineDialog> create(
      Provider<LocationSensor> locationSensorProvider, Provider<NmeaService> nmeaServiceProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    return new EngineDialog_MembersInjector(locationSensorProvider, nmeaServiceProvider, inputMethodManagerProvider);
  }

  @Override
  public void injectMembers(EngineDialog instance) {
    // A get() that throws stops injection part way, leaving earlier fields set and later ones
    // untouched, so the dialog is then left with only some of its dependencies.
    injectLocationSensor(instance, locationSensorProvider.get());
    injectNmeaService(instance, nmeaServiceProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
  }

  public static void injectLocationSensor(EngineDialog instance, LocationSensor locationSensor) {
    instance.locationSensor = locationSensor;
  }

  public static void injectNmeaService(EngineDialog instance, NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }

  public static void injectInputMethodManager(EngineDialog instance,
      InputMethodManager inputMethodManager) {
    // A plain assignment with no null check; whatever the provider returned, null included, is
    // stored.
    instance.inputMethodManager = inputMethodManager;
  }
}
