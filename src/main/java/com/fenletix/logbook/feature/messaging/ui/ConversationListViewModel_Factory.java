/*
 * Builds ConversationListViewModel objects for the Dagger graph from three providers: a Context,
 * an ApolloClient and a PersistenceHelper. get() asks each provider for a value and passes the
 * three values, in constructor order, to newInstance. The two create overloads accept either
 * javax.inject or Dagger providers and lead to the same constructor. The stored providers are
 * final, so a factory always uses the providers it was created with.
 */
package com.fenletix.logbook.feature.messaging.ui;

import android.content.Context;

import com.apollographql.apollo3.ApolloClient;
import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConversationListViewModel_Factory implements Factory<ConversationListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public ConversationListViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public ConversationListViewModel get() {
    // The argument order here must match newInstance and the constructor, because Context,
    // ApolloClient and PersistenceHelper are distinct types taken by position.
    return newInstance(contextProvider.get(), apolloClientProvider.get(), persistenceHelperProvider.get());
  }

  public static ConversationListViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApolloClient> apolloClientProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider before it is stored.
    return new ConversationListViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(apolloClientProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static ConversationListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new ConversationListViewModel_Factory(contextProvider, apolloClientProvider, persistenceHelperProvider);
  }

  /**
   * Static, so it can build the view model from three ready values with no providers involved.
   */
  public static ConversationListViewModel newInstance(Context context, ApolloClient apolloClient,
      PersistenceHelper persistenceHelper) {
    return new ConversationListViewModel(context, apolloClient, persistenceHelper);
  }
}
