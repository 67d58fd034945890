/*
 * Dagger Factory for WindDataTimeSeriesConcern. Its only dependency is a PersistenceHelper
 * provider, which is queried on every get() and passed to newInstance to build a new concern.
 */
package com.fenletix.logbook.concerns;

import com.fenletix.android.commons.model.realm.PersistenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WindDataTimeSeriesConcern_Factory implements Factory<WindDataTimeSeriesConcern> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public WindDataTimeSeriesConcern_Factory(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public WindDataTimeSeriesConcern get() {
    return newInstance(persistenceHelperProvider.get());
  }

  public static WindDataTimeSeriesConcern_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new WindDataTimeSeriesConcern_Factory(persistenceHelperProvider);
  }

  // Callers that already hold a PersistenceHelper can use this to build the concern without going
  // through a provider.
  public static WindDataTimeSeriesConcern newInstance(PersistenceHelper persistenceHelper) {
    return new WindDataTimeSeriesConcern(persistenceHelper);
  }
}
