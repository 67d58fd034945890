/*
 * Builds a CompassButtonsViewModel for Dagger from three providers. The constructor only stores
 * the providers, and each get() pulls a Context, an NmeaService and a PersistenceHelper from them
 * and passes them through newInstance. Nothing is cached, so every get() yields a new view model
 * and asks each provider again.
 */
package com.fenletix.logbook.feature.navigation.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;
import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CompassButtonsViewModel_Factory implements Factory<CompassButtonsViewModel> {
  /**
   * Held unresolved; a value is only fetched when get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public CompassButtonsViewModel_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public CompassButtonsViewModel get() {
    // Arguments follow the constructor's parameter order: context, NMEA service, persistence
    // helper.
    return newInstance(contextProvider.get(), nmeaServiceProvider.get(), persistenceHelperProvider.get());
  }

  public static CompassButtonsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new CompassButtonsViewModel_Factory(contextProvider, nmeaServiceProvider, persistenceHelperProvider);
  }

  /**
   * Overload for javax.inject providers; each is wrapped with Providers.asDaggerProvider so the
   * single constructor can accept it.
   */
  public static CompassButtonsViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new CompassButtonsViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  /**
   * Static path for callers that already hold the dependencies; get() also routes through it.
   */
  public static CompassButtonsViewModel newInstance(Context context, NmeaService nmeaService,
      PersistenceHelper persistenceHelper) {
    return new CompassButtonsViewModel(context, nmeaService, persistenceHelper);
  }
}
