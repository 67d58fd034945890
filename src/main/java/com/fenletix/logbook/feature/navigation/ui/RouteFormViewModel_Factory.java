/*
 * Builds a RouteFormViewModel for Dagger from a single PersistenceHelper provider. The provider is
 * stored on construction and queried on each get(), which then calls newInstance, so each call
 * yields a new view model.
 */
package com.fenletix.logbook.feature.navigation.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RouteFormViewModel_Factory implements Factory<RouteFormViewModel> {
  /**
   * Left unresolved until get() runs.
   */
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public RouteFormViewModel_Factory(Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public RouteFormViewModel get() {
    return newInstance(persistenceHelperProvider.get());
  }

  public static RouteFormViewModel_Factory create(Provider<PersistenceHelper> persistenceHelperProvider) {
    return new RouteFormViewModel_Factory(persistenceHelperProvider);
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider to reuse the one constructor.
   */
  public static RouteFormViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new RouteFormViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  /**
   * get() routes through here; it also serves callers that already hold a PersistenceHelper.
   */
  public static RouteFormViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new RouteFormViewModel(persistenceHelper);
  }
}
