/*
 * Creates a new CockpitDataTimeSeriesConcern on every get(), passing in whatever PersistenceHelper
 * its provider supplies at that moment. No module is involved; newInstance calls the concern's
 * constructor directly.
 */
package com.fenletix.logbook.concerns;

import com.fenletix.android.commons.model.realm.PersistenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CockpitDataTimeSeriesConcern_Factory implements Factory<CockpitDataTimeSeriesConcern> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public CockpitDataTimeSeriesConcern_Factory(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public CockpitDataTimeSeriesConcern get() {
    // Unlike the module factories, there is no null check; whatever the provider returns goes to
    // the constructor unchanged.
    return newInstance(persistenceHelperProvider.get());
  }

  public static CockpitDataTimeSeriesConcern_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new CockpitDataTimeSeriesConcern_Factory(persistenceHelperProvider);
  }

  public static CockpitDataTimeSeriesConcern newInstance(PersistenceHelper persistenceHelper) {
    return new CockpitDataTimeSeriesConcern(persistenceHelper);
  }
}
