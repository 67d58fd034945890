/*
 * Builds MapServerListItemViewModel for Dagger from Context and PersistenceHelper providers. The
 * providers are stored without being resolved, and each get call reads both and passes them to
 * newInstance. As a result, each provider's scope decides what instances share.
 */
package com.fenletix.logbook.feature.tiles.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapServerListItemViewModel_Factory implements Factory<MapServerListItemViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MapServerListItemViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MapServerListItemViewModel get() {
    // Context is resolved first, then PersistenceHelper, matching the constructor's parameter
    // order.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  // Wraps both javax.inject providers as Dagger Providers, then builds the factory as the other
  // overload does.
  public static MapServerListItemViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapServerListItemViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static MapServerListItemViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapServerListItemViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  // Calls the constructor directly with values already resolved, with no providers involved.
  public static MapServerListItemViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new MapServerListItemViewModel(context, persistenceHelper);
  }
}
