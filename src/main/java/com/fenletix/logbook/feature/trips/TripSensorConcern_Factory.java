/*
 * Creates TripSensorConcern in two steps. First the constructor receives the NMEA service and
 * persistence helper. Then a LifecycleOwner is handed over through onAttach, via
 * TripSensorConcern_MembersInjector. Every get() reads all three providers, so an instance is
 * never returned before onAttach has run on it.
 */
package com.fenletix.logbook.feature.trips;

import androidx.lifecycle.LifecycleOwner;

import com.fenletix.android.persistence.PersistenceHelper;
import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TripSensorConcern_Factory implements Factory<TripSensorConcern> {
  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  public TripSensorConcern_Factory(Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider) {
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public TripSensorConcern get() {
    // The LifecycleOwner provider is not read yet. It is fetched only after construction has
    // succeeded.
    TripSensorConcern instance = newInstance(nmeaServiceProvider.get(), persistenceHelperProvider.get());
    // onAttach must run after construction and before the instance leaves get(). Code that calls
    // newInstance directly gets an object on which onAttach has not been called, and must call
    // injectOnAttach itself.
    TripSensorConcern_MembersInjector.injectOnAttach(instance, lifecycleOwnerProvider.get());
    return instance;
  }

  public static TripSensorConcern_Factory create(javax.inject.Provider<NmeaService> nmeaServiceProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider,
      javax.inject.Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new TripSensorConcern_Factory(Providers.asDaggerProvider(nmeaServiceProvider),
        Providers.asDaggerProvider(persistenceHelperProvider),
        Providers.asDaggerProvider(lifecycleOwnerProvider));
  }

  public static TripSensorConcern_Factory create(Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider, Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new TripSensorConcern_Factory(nmeaServiceProvider, persistenceHelperProvider, lifecycleOwnerProvider);
  }

  /**
   * Takes only the two constructor arguments. The LifecycleOwner is not a parameter because it
   * arrives through the separate onAttach step.
   */
  public static TripSensorConcern newInstance(NmeaService nmeaService, PersistenceHelper persistenceHelper) {
    return new TripSensorConcern(nmeaService, persistenceHelper);
  }
}
