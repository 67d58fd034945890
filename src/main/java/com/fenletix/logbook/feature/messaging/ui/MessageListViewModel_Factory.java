/*
 * Builds MessageListViewModel objects for the Dagger graph from an ApolloClient provider and a
 * PersistenceHelper provider. On each get() call it asks both providers for a value and hands them
 * to newInstance, which calls the constructor. Unlike the conversation factories, it takes no
 * Context.
 */
package com.fenletix.logbook.feature.messaging.ui;

import com.apollographql.apollo3.ApolloClient;
import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageListViewModel_Factory implements Factory<MessageListViewModel> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MessageListViewModel_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MessageListViewModel get() {
    // The providers are asked again on every call, so sharing of these dependencies depends on
    // their scopes in the graph.
    return newInstance(apolloClientProvider.get(), persistenceHelperProvider.get());
  }

  public static MessageListViewModel_Factory create(
      javax.inject.Provider<ApolloClient> apolloClientProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Both javax.inject providers are adapted with Providers.asDaggerProvider before they are
    // stored.
    return new MessageListViewModel_Factory(Providers.asDaggerProvider(apolloClientProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static MessageListViewModel_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MessageListViewModel_Factory(apolloClientProvider, persistenceHelperProvider);
  }

  /**
   * Static entry point that builds the view model from ready values.
   */
  public static MessageListViewModel newInstance(ApolloClient apolloClient,
      PersistenceHelper persistenceHelper) {
    return new MessageListViewModel(apolloClient, persistenceHelper);
  }
}
