/*
 * Builds MapServerListViewModel for Dagger from three providers: Context, ApolloClient and
 * PersistenceHelper. The constructor only stores the providers. Each get call resolves all three
 * and passes them to newInstance, so the scope of each provider decides whether ViewModels share a
 * client or helper.
 */
package com.fenletix.logbook.feature.tiles.ui;

import android.content.Context;

import com.apollographql.apollo3.ApolloClient;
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
public final class MapServerListViewModel_Factory implements Factory<MapServerListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MapServerListViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MapServerListViewModel get() {
    // Arguments are resolved left to right: Context, then ApolloClient, then PersistenceHelper.
    // This matches the constructor's parameter order.
    return newInstance(contextProvider.get(), apolloClientProvider.get(), persistenceHelperProvider.get());
  }

  // Wraps each javax.inject provider as a Dagger Provider, then builds the factory as the overload
  // below does.
  public static MapServerListViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApolloClient> apolloClientProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapServerListViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(apolloClientProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static MapServerListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapServerListViewModel_Factory(contextProvider, apolloClientProvider, persistenceHelperProvider);
  }

  // Calls the constructor directly with values already resolved. This skips providers and lets
  // callers outside Dagger build the ViewModel.
  public static MapServerListViewModel newInstance(Context context, ApolloClient apolloClient,
      PersistenceHelper persistenceHelper) {
    return new MapServerListViewModel(context, apolloClient, persistenceHelper);
  }
}
