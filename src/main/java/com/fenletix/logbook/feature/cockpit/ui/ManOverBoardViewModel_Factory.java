/*
 * Creates ManOverBoardViewModel instances from a Context, a PersistenceHelper and an NmeaService.
 * Each get() call reads all three providers and passes the values, in that order, to the
 * constructor through newInstance. No member injection runs after construction. The two create
 * overloads differ only in whether javax.inject providers must first be adapted with
 * Providers.asDaggerProvider.
 */
package com.fenletix.logbook.feature.cockpit.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;
import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ManOverBoardViewModel_Factory implements Factory<ManOverBoardViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  public ManOverBoardViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public ManOverBoardViewModel get() {
    // Providers are read in constructor order, so any change to the constructor's parameters needs
    // matching changes here and in newInstance.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get(), nmeaServiceProvider.get());
  }

  public static ManOverBoardViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    // Each javax.inject provider is wrapped separately, and the wrapped providers are passed in
    // the same order as the constructor's parameters.
    return new ManOverBoardViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(nmeaServiceProvider));
  }

  public static ManOverBoardViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    return new ManOverBoardViewModel_Factory(contextProvider, persistenceHelperProvider, nmeaServiceProvider);
  }

  /**
   * Static construction path that bypasses the stored providers entirely.
   */
  public static ManOverBoardViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper, NmeaService nmeaService) {
    return new ManOverBoardViewModel(context, persistenceHelper, nmeaService);
  }
}
