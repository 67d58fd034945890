/*
 * Constructs CogTimeSeriesConcern objects for injection, each time reading a PersistenceHelper
 * from the provider and passing it to the constructor.
 */
package com.fenletix.logbook.concerns;

import com.fenletix.android.commons.model.realm.PersistenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CogTimeSeriesConcern_Factory implements Factory<CogTimeSeriesConcern> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public CogTimeSeriesConcern_Factory(Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public CogTimeSeriesConcern get() {
    // Each call builds a new concern; this factory keeps no instance of its own.
    return newInstance(persistenceHelperProvider.get());
  }

  public static CogTimeSeriesConcern_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new CogTimeSeriesConcern_Factory(persistenceHelperProvider);
  }

  /**
   * Static, so a caller that already holds a PersistenceHelper can build the concern without a
   * Provider.
   */
  public static CogTimeSeriesConcern newInstance(PersistenceHelper persistenceHelper) {
    return new CogTimeSeriesConcern(persistenceHelper);
  }
}
