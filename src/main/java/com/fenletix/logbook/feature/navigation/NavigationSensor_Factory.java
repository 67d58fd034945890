/*
 * Builds a new NavigationSensor on every get call. It takes a Context, an NmeaService and a
 * PersistenceHelper from the stored providers and passes them to newInstance, which calls the
 * constructor. Unlike the plugin factory, no member injection follows, so the sensor is returned
 * exactly as constructed. The create overloads either adapt javax.inject providers or keep Dagger
 * providers unchanged.
 */
package com.fenletix.logbook.feature.navigation;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;
import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NavigationSensor_Factory implements Factory<NavigationSensor> {
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public NavigationSensor_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public NavigationSensor get() {
    return newInstance(contextProvider.get(), nmeaServiceProvider.get(), persistenceHelperProvider.get());
  }

  public static NavigationSensor_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // The three javax.inject providers are converted to dagger.internal.Provider in the same order
    // the constructor takes them: context, NMEA service, persistence helper.
    return new NavigationSensor_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static NavigationSensor_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new NavigationSensor_Factory(contextProvider, nmeaServiceProvider, persistenceHelperProvider);
  }

  public static NavigationSensor newInstance(Context context, NmeaService nmeaService,
      PersistenceHelper persistenceHelper) {
    return new NavigationSensor(context, nmeaService, persistenceHelper);
  }
}
