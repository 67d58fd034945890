/*
 * Builds a MapNavigationRouteViewModel for Dagger from a Context provider and a PersistenceHelper
 * provider. The providers are stored at construction and resolved only inside get(), which hands
 * both values to newInstance, so every call gives a fresh view model.
 */
package com.fenletix.logbook.feature.navigation.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MapNavigationRouteViewModel_Factory implements Factory<MapNavigationRouteViewModel> {
  /**
   * Stored, not resolved; each get() asks this provider again.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MapNavigationRouteViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MapNavigationRouteViewModel get() {
    // Context first, then persistence helper, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static MapNavigationRouteViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapNavigationRouteViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  /**
   * Wraps javax.inject providers with Providers.asDaggerProvider so the one constructor serves
   * both overloads.
   */
  public static MapNavigationRouteViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapNavigationRouteViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  /**
   * Builds directly from ready dependencies without providers; get() delegates here.
   */
  public static MapNavigationRouteViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new MapNavigationRouteViewModel(context, persistenceHelper);
  }
}
