/*
 * Supplies TripPreparationListViewModel instances, which need both a Context and a
 * PersistenceHelper. Each get() call pulls one value from each of the two stored providers, in
 * that order, and passes them to newInstance, which calls the constructor, so every call returns a
 * new view model. The create overloads accept either Dagger Providers or javax.inject providers;
 * the latter are wrapped with Providers.asDaggerProvider before construction. Nothing is cached
 * beyond the two providers.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TripPreparationListViewModel_Factory implements Factory<TripPreparationListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public TripPreparationListViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public TripPreparationListViewModel get() {
    // The provider results are passed straight to the constructor, so a Context provider that
    // returns a different object on each call gives each view model its own Context.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static TripPreparationListViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripPreparationListViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static TripPreparationListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripPreparationListViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  /**
   * Calls the constructor with the given arguments and adds no member injection or other setup.
   */
  public static TripPreparationListViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new TripPreparationListViewModel(context, persistenceHelper);
  }
}
