/*
 * Builds a RouteListItemViewModel for Dagger from a Context provider and a PersistenceHelper
 * provider. The constructor just stores them; get() resolves each once and hands the values to
 * newInstance, so every call produces a separate view model.
 */
package com.fenletix.logbook.feature.navigation.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RouteListItemViewModel_Factory implements Factory<RouteListItemViewModel> {
  /**
   * Kept as a provider; no Context is fetched until get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public RouteListItemViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public RouteListItemViewModel get() {
    // Order is context, then persistence helper, matching the constructor.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static RouteListItemViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new RouteListItemViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  /**
   * javax.inject providers pass through Providers.asDaggerProvider so the single constructor fits.
   */
  public static RouteListItemViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new RouteListItemViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  /**
   * Builds from ready dependencies; get() also ends here.
   */
  public static RouteListItemViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new RouteListItemViewModel(context, persistenceHelper);
  }
}
