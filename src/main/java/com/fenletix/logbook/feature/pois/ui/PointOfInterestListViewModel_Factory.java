/*
 * Builds PointOfInterestListViewModel objects from a single PersistenceHelper provider. get asks
 * the provider for a value on each call and passes it to the constructor, so every call returns a
 * new view model.
 */
package com.fenletix.logbook.feature.pois.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PointOfInterestListViewModel_Factory implements Factory<PointOfInterestListViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public PointOfInterestListViewModel_Factory(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public PointOfInterestListViewModel get() {
    return newInstance(persistenceHelperProvider.get());
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider; the next overload stores a
   * Dagger provider unchanged.
   */
  public static PointOfInterestListViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new PointOfInterestListViewModel_Factory(
        Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static PointOfInterestListViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new PointOfInterestListViewModel_Factory(persistenceHelperProvider);
  }

  /**
   * Constructs the view model from a helper that is already resolved, bypassing the provider.
   */
  public static PointOfInterestListViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new PointOfInterestListViewModel(persistenceHelper);
  }
}
