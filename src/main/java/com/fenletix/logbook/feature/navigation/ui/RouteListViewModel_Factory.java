/*
 * Builds a RouteListViewModel for Dagger from one PersistenceHelper provider. The provider is
 * stored at construction and asked again on every get(), which passes the result to newInstance,
 * so instances are never reused.
 */
package com.fenletix.logbook.feature.navigation.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RouteListViewModel_Factory implements Factory<RouteListViewModel> {
  /**
   * Stays unresolved until get() is called.
   */
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public RouteListViewModel_Factory(Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public RouteListViewModel get() {
    return newInstance(persistenceHelperProvider.get());
  }

  public static RouteListViewModel_Factory create(Provider<PersistenceHelper> persistenceHelperProvider) {
    return new RouteListViewModel_Factory(persistenceHelperProvider);
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider so both overloads share one
   * constructor.
   */
  public static RouteListViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new RouteListViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  /**
   * Direct construction from a ready PersistenceHelper; get() delegates here.
   */
  public static RouteListViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new RouteListViewModel(persistenceHelper);
  }
}
