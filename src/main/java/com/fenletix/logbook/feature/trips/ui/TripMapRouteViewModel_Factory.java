/*
 * Builds TripMapRouteViewModel from a single PersistenceHelper. get reads the stored provider on
 * every call and passes the value to newInstance, so each call constructs a fresh view model and
 * nothing is cached here. The javax.inject create overload wraps its provider with
 * Providers.asDaggerProvider; the other overload passes its provider through unchanged.
 */
package com.fenletix.logbook.feature.trips.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TripMapRouteViewModel_Factory implements Factory<TripMapRouteViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public TripMapRouteViewModel_Factory(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public TripMapRouteViewModel get() {
    return newInstance(persistenceHelperProvider.get());
  }

  public static TripMapRouteViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripMapRouteViewModel_Factory(persistenceHelperProvider);
  }

  public static TripMapRouteViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripMapRouteViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  /**
   * Can be called without a factory when a PersistenceHelper is already at hand.
   */
  public static TripMapRouteViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new TripMapRouteViewModel(persistenceHelper);
  }
}
