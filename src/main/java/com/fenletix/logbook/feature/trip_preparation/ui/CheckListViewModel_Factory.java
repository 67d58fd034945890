/*
 * Supplies CheckListViewModel instances. get() asks the stored provider for a PersistenceHelper on
 * every call and passes it to newInstance, which calls the constructor directly. The two create
 * overloads differ only in the provider type they accept: javax.inject providers are converted
 * through Providers.asDaggerProvider. The provider is the only state kept, so every get() builds a
 * new view model.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CheckListViewModel_Factory implements Factory<CheckListViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public CheckListViewModel_Factory(Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public CheckListViewModel get() {
    return newInstance(persistenceHelperProvider.get());
  }

  public static CheckListViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new CheckListViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static CheckListViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new CheckListViewModel_Factory(persistenceHelperProvider);
  }

  public static CheckListViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new CheckListViewModel(persistenceHelper);
  }
}
