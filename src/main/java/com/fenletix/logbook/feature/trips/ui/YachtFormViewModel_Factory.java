/*
 * Builds YachtFormViewModel from one PersistenceHelper. The given provider is stored and read anew
 * on every get, and its value goes to newInstance, which calls the constructor, so each get
 * returns a new view model. The javax.inject create overload adapts its provider with
 * Providers.asDaggerProvider.
 */
package com.fenletix.logbook.feature.trips.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class YachtFormViewModel_Factory implements Factory<YachtFormViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public YachtFormViewModel_Factory(Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public YachtFormViewModel get() {
    return newInstance(persistenceHelperProvider.get());
  }

  public static YachtFormViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new YachtFormViewModel_Factory(persistenceHelperProvider);
  }

  public static YachtFormViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new YachtFormViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  /**
   * Can be called directly with a PersistenceHelper, bypassing providers.
   */
  public static YachtFormViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new YachtFormViewModel(persistenceHelper);
  }
}
