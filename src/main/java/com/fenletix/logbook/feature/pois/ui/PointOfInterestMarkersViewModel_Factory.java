/*
 * Builds PointOfInterestMarkersViewModel objects from a single PersistenceHelper provider. get
 * asks the provider for a value on each call and passes it to the constructor, so every call
 * returns a new view model.
 */
package com.fenletix.logbook.feature.pois.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PointOfInterestMarkersViewModel_Factory implements Factory<PointOfInterestMarkersViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public PointOfInterestMarkersViewModel_Factory(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public PointOfInterestMarkersViewModel get() {
    return newInstance(persistenceHelperProvider.get());
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider; the next overload stores a
   * Dagger provider unchanged.
   */
  public static PointOfInterestMarkersViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new PointOfInterestMarkersViewModel_Factory(
        Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static PointOfInterestMarkersViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new PointOfInterestMarkersViewModel_Factory(persistenceHelperProvider);
  }

  /**
   * Constructs the view model from a helper that is already resolved, bypassing the provider
   * entirely.
   */
  public static PointOfInterestMarkersViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new PointOfInterestMarkersViewModel(persistenceHelper);
  }
}
