/*
 * Creates MeteoListViewModel objects from three providers: a Context, an ApolloClient and a
 * PersistenceHelper. get() reads all three in that order on each call and passes them to
 * newInstance. newInstance calls the constructor with the same argument order, so a new view model
 * comes back every time. The create overloads accept javax.inject or Dagger providers; the
 * javax.inject ones are adapted first.
 */
package com.fenletix.logbook.feature.meteo.ui;

import android.content.Context;

import com.apollographql.apollo3.ApolloClient;
import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MeteoListViewModel_Factory implements Factory<MeteoListViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the Apollo GraphQL client, which only this view model factory in the feature takes.
   */
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MeteoListViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MeteoListViewModel get() {
    // Provider order matters only in that it must match the constructor's parameters, which
    // newInstance passes through unchanged.
    return newInstance(contextProvider.get(), apolloClientProvider.get(), persistenceHelperProvider.get());
  }

  public static MeteoListViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApolloClient> apolloClientProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Each of the three javax.inject providers is wrapped separately with
    // Providers.asDaggerProvider before the shared constructor runs.
    return new MeteoListViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(apolloClientProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static MeteoListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MeteoListViewModel_Factory(contextProvider, apolloClientProvider, persistenceHelperProvider);
  }

  public static MeteoListViewModel newInstance(Context context, ApolloClient apolloClient,
      PersistenceHelper persistenceHelper) {
    // Builds the view model straight from ready values, with no providers and no injection
    // afterwards.
    return new MeteoListViewModel(context, apolloClient, persistenceHelper);
  }
}
