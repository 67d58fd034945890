/*
 * Supplies a new CompassDataTimeSeriesConcern on each get(), built with the PersistenceHelper its
 * provider returns at call time.
 */
package com.fenletix.logbook.concerns;

import com.fenletix.android.commons.model.realm.PersistenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompassDataTimeSeriesConcern_Factory implements Factory<CompassDataTimeSeriesConcern> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public CompassDataTimeSeriesConcern_Factory(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public CompassDataTimeSeriesConcern get() {
    // The provider is read here, not at construction, so the helper is looked up once for each
    // concern built.
    return newInstance(persistenceHelperProvider.get());
  }

  public static CompassDataTimeSeriesConcern_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new CompassDataTimeSeriesConcern_Factory(persistenceHelperProvider);
  }

  public static CompassDataTimeSeriesConcern newInstance(PersistenceHelper persistenceHelper) {
    // Nothing is null-checked here; the constructor receives the helper exactly as given.
    return new CompassDataTimeSeriesConcern(persistenceHelper);
  }
}
