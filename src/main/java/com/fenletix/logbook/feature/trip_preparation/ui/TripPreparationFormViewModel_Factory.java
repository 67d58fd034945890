/*
 * Supplies TripPreparationFormViewModel instances. Each get() call fetches a PersistenceHelper
 * from the stored provider and hands it to newInstance, which invokes the constructor, so every
 * call yields a new view model. The create overloads accept either a Dagger or a javax.inject
 * provider and wrap the latter with Providers.asDaggerProvider, so both reach the same constructor
 * and share one code path.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TripPreparationFormViewModel_Factory implements Factory<TripPreparationFormViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public TripPreparationFormViewModel_Factory(Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public TripPreparationFormViewModel get() {
    return newInstance(persistenceHelperProvider.get());
  }

  public static TripPreparationFormViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripPreparationFormViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static TripPreparationFormViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripPreparationFormViewModel_Factory(persistenceHelperProvider);
  }

  public static TripPreparationFormViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new TripPreparationFormViewModel(persistenceHelper);
  }
}
