/*
 * Builds PassagePlannerGraphViewModel objects for Dagger from three providers: context, NMEA
 * service and persistence helper. Each get() asks all three for a value and passes the results to
 * newInstance, which calls the constructor in that same order. The two create methods build the
 * factory from either javax.inject providers, which they adapt, or Dagger providers, which they
 * use as they are.
 */
package com.fenletix.logbook.feature.passage_planner;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;
import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PassagePlannerGraphViewModel_Factory implements Factory<PassagePlannerGraphViewModel> {
  /**
   * The three provider fields are final and set only in the constructor. Each get() calls all of
   * them, so whether the arguments are shared objects depends on their bindings.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public PassagePlannerGraphViewModel_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public PassagePlannerGraphViewModel get() {
    // The providers are called left to right, matching the constructor's parameters, and each call
    // returns a new view model.
    return newInstance(contextProvider.get(), nmeaServiceProvider.get(), persistenceHelperProvider.get());
  }

  public static PassagePlannerGraphViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Providers.asDaggerProvider turns each javax.inject provider into the dagger.internal
    // Provider type before the factory is built.
    return new PassagePlannerGraphViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static PassagePlannerGraphViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new PassagePlannerGraphViewModel_Factory(contextProvider, nmeaServiceProvider, persistenceHelperProvider);
  }

  public static PassagePlannerGraphViewModel newInstance(Context context, NmeaService nmeaService,
      PersistenceHelper persistenceHelper) {
    return new PassagePlannerGraphViewModel(context, nmeaService, persistenceHelper);
  }
}
