/*
 * Builds WaypointListViewModel instances for Dagger. On each call, get pulls a PersistenceHelper
 * from the stored provider and passes it to newInstance, which runs the constructor.
 */
package com.fenletix.logbook.feature.navigation.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WaypointListViewModel_Factory implements Factory<WaypointListViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public WaypointListViewModel_Factory(Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public WaypointListViewModel get() {
    return newInstance(persistenceHelperProvider.get());
  }

  /**
   * Adapts a javax.inject provider to Dagger's own Provider type before wrapping it, so either
   * kind of provider can feed the same factory.
   */
  public static WaypointListViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new WaypointListViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static WaypointListViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new WaypointListViewModel_Factory(persistenceHelperProvider);
  }

  /**
   * Direct constructor call that needs no provider, for callers that already hold a
   * PersistenceHelper.
   */
  public static WaypointListViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new WaypointListViewModel(persistenceHelper);
  }
}
