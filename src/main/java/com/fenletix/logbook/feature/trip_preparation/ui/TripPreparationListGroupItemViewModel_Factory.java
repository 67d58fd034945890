/*
 * Supplies TripPreparationListGroupItemViewModel instances. get() reads a PersistenceHelper from
 * the stored provider on each call and passes it to newInstance, which calls the constructor, so
 * each call produces a separate view model. Two create overloads exist: one takes a Dagger
 * Provider directly, and the other wraps a javax.inject provider with Providers.asDaggerProvider.
 * Both then use the same constructor, so the two overloads build identical factories.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TripPreparationListGroupItemViewModel_Factory implements Factory<TripPreparationListGroupItemViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public TripPreparationListGroupItemViewModel_Factory(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public TripPreparationListGroupItemViewModel get() {
    return newInstance(persistenceHelperProvider.get());
  }

  public static TripPreparationListGroupItemViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripPreparationListGroupItemViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static TripPreparationListGroupItemViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripPreparationListGroupItemViewModel_Factory(persistenceHelperProvider);
  }

  public static TripPreparationListGroupItemViewModel newInstance(
      PersistenceHelper persistenceHelper) {
    return new TripPreparationListGroupItemViewModel(persistenceHelper);
  }
}
