/*
 * Builds NmeaService instances from five providers. get() pulls a Context and the four sensor
 * objects and passes them in a fixed order to the service constructor through newInstance. The two
 * create overloads differ only in the provider type they accept; one wraps javax.inject providers
 * into Dagger's own before storing them. The class keeps no built instance, so every get() call
 * constructs a new service.
 */
package com.fenletix.logbook.services;

import android.content.Context;

import com.fenletix.android.commons.sensors.LocationSensor;
import com.fenletix.android.commons.sensors.PressureSensor;
import com.fenletix.android.commons.sensors.RelativeHumiditySensor;
import com.fenletix.android.commons.sensors.TemperatureSensor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is only recorded as metadata here; nothing in this class caches the result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NmeaService_Factory implements Factory<NmeaService> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationSensor> locationSensorProvider;

  private final Provider<PressureSensor> pressureSensorProvider;

  private final Provider<RelativeHumiditySensor> relativeHumiditySensorProvider;

  private final Provider<TemperatureSensor> temperatureSensorProvider;

  // Stores the providers without calling them, so nothing is built until get() runs.
  public NmeaService_Factory(Provider<Context> contextProvider, Provider<LocationSensor> locationSensorProvider, Provider<PressureSensor> pressureSensorProvider, Provider<RelativeHumiditySensor> relativeHumiditySensorProvider, Provider<TemperatureSensor> temperatureSensorProvider) {
    this.contextProvider = contextProvider;
    this.locationSensorProvider = locationSensorProvider;
    this.pressureSensorProvider = pressureSensorProvider;
    this.relativeHumiditySensorProvider = relativeHumiditySensorProvider;
    this.temperatureSensorProvider = temperatureSensorProvider;
  }

  @Override
  public NmeaService get() {
    // Each call asks every provider for a value again; whether those values are shared depends on
    // the providers, not on this method.
    return newInstance(contextProvider.get(), locationSensorProvider.get(), pressureSensorProvider.get(), relativeHumiditySensorProvider.get(), temperatureSensorProvider.get());
  }

  public static NmeaService_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LocationSensor> locationSensorProvider, javax.inject.Provider<PressureSensor> pressureSensorProvider, javax.inject.Provider<RelativeHumiditySensor> relativeHumiditySensorProvider, javax.inject.Provider<TemperatureSensor> temperatureSensorProvider) {
    // Wraps each javax.inject provider so that all stored fields have the same Dagger provider
    // type.
    return new NmeaService_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(locationSensorProvider), Providers.asDaggerProvider(pressureSensorProvider), Providers.asDaggerProvider(relativeHumiditySensorProvider), Providers.asDaggerProvider(temperatureSensorProvider));
  }

  public static NmeaService_Factory create(Provider<Context> contextProvider, Provider<LocationSensor> locationSensorProvider, Provider<PressureSensor> pressureSensorProvider, Provider<RelativeHumiditySensor> relativeHumiditySensorProvider, Provider<TemperatureSensor> temperatureSensorProvider) {
    return new NmeaService_Factory(contextProvider, locationSensorProvider, pressureSensorProvider, relativeHumiditySensorProvider, temperatureSensorProvider);
  }

  public static NmeaService newInstance(Context context, LocationSensor locationSensor, PressureSensor pressureSensor, RelativeHumiditySensor relativeHumiditySensor, TemperatureSensor temperatureSensor) {
    // Argument order is context, location, pressure, humidity, temperature. Every parameter has a
    // distinct type, so a swapped order fails to compile rather than mixing the sensors up.
    return new NmeaService(context, locationSensor, pressureSensor, relativeHumiditySensor, temperatureSensor);
  }
}
