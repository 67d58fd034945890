/*
 * Dagger Factory for MapPointsOfInterestConcern, whose only dependency is a PersistenceHelper. It
 * asks the held provider on each get() and builds a new concern through newInstance. create()
 * builds the factory the same way the constructor does.
 */
package com.fenletix.logbook.concerns;

import com.fenletix.android.commons.model.realm.PersistenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapPointsOfInterestConcern_Factory implements Factory<MapPointsOfInterestConcern> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MapPointsOfInterestConcern_Factory(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MapPointsOfInterestConcern get() {
    // The provider is queried on every call, so whether concerns share one helper depends on that
    // provider's scope.
    return newInstance(persistenceHelperProvider.get());
  }

  public static MapPointsOfInterestConcern_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapPointsOfInterestConcern_Factory(persistenceHelperProvider);
  }

  public static MapPointsOfInterestConcern newInstance(PersistenceHelper persistenceHelper) {
    return new MapPointsOfInterestConcern(persistenceHelper);
  }
}
