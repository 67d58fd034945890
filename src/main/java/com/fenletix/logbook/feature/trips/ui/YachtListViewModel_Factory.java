/*
 * Creates YachtListViewModel from one PersistenceHelper. get asks the stored provider for a value
 * on each call and hands it to newInstance, so every call produces a new view model. create
 * accepts either provider type and adapts javax.inject ones through Providers.asDaggerProvider.
 */
package com.fenletix.logbook.feature.trips.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class YachtListViewModel_Factory implements Factory<YachtListViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public YachtListViewModel_Factory(Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public YachtListViewModel get() {
    return newInstance(persistenceHelperProvider.get());
  }

  public static YachtListViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new YachtListViewModel_Factory(persistenceHelperProvider);
  }

  public static YachtListViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new YachtListViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  /**
   * A plain constructor call that can be used without any provider.
   */
  public static YachtListViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new YachtListViewModel(persistenceHelper);
  }
}
