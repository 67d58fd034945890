/*
 * Injects three fields of WaterMovementAndEngineDetectionService: a persistence helper, a location
 * sensor and a sensor manager. Each field has its own provider. injectMembers asks every provider
 * for one value per call and hands it to a static setter that writes the field directly. The two
 * create overloads differ only in the provider type they accept; the javax.inject one first wraps
 * its providers in Dagger's own type.
 */
package com.fenletix.logbook.services;

import android.hardware.SensorManager;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.android.commons.sensors.LocationSensor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WaterMovementAndEngineDetectionService_MembersInjector implements MembersInjector<WaterMovementAndEngineDetectionService> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<LocationSensor> locationSensorProvider;

  private final Provider<SensorManager> sensorManagerProvider;

  // The constructor only stores the providers, so nothing is resolved until injectMembers runs.
  public WaterMovementAndEngineDetectionService_MembersInjector(Provider<PersistenceHelper> persistenceHelperProvider, Provider<LocationSensor> locationSensorProvider, Provider<SensorManager> sensorManagerProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.locationSensorProvider = locationSensorProvider;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  public static MembersInjector<WaterMovementAndEngineDetectionService> create(Provider<PersistenceHelper> persistenceHelperProvider, Provider<LocationSensor> locationSensorProvider, Provider<SensorManager> sensorManagerProvider) {
    return new WaterMovementAndEngineDetectionService_MembersInjector(persistenceHelperProvider, locationSensorProvider, sensorManagerProvider);
  }

  // Wrapping the providers here lets both kinds of provider reach the one constructor.
  public static MembersInjector<WaterMovementAndEngineDetectionService> create(javax.inject.Provider<PersistenceHelper> persistenceHelperProvider, javax.inject.Provider<LocationSensor> locationSensorProvider, javax.inject.Provider<SensorManager> sensorManagerProvider) {
    return new WaterMovementAndEngineDetectionService_MembersInjector(Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(locationSensorProvider), Providers.asDaggerProvider(sensorManagerProvider));
  }

  // Values are fetched at injection time, not at construction. Each service instance gets whatever
  // the providers return when it is injected, and a null from a provider is written through
  // unchanged.
  @Override
  public void injectMembers(WaterMovementAndEngineDetectionService instance) {
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectLocationSensor(instance, locationSensorProvider.get());
    injectSensorManager(instance, sensorManagerProvider.get());
  }

  // The static setters assign the fields directly, so the service's fields must stay non-private
  // and in this package. The annotation names the field each setter writes.
  @InjectedFieldSignature("com.fenletix.logbook.services.WaterMovementAndEngineDetectionService.sensorManager")
  public static void injectSensorManager(WaterMovementAndEngineDetectionService instance, SensorManager sensorManager) {
    instance.sensorManager = sensorManager;
  }

  @InjectedFieldSignature("com.fenletix.logbook.services.WaterMovementAndEngineDetectionService.persistenceHelper")
  public static void injectPersistenceHelper(WaterMovementAndEngineDetectionService instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  @InjectedFieldSignature("com.fenletix.logbook.services.WaterMovementAndEngineDetectionService.locationSensor")
  public static void injectLocationSensor(WaterMovementAndEngineDetectionService instance, LocationSensor locationSensor) {
    instance.locationSensor = locationSensor;
  }
}
