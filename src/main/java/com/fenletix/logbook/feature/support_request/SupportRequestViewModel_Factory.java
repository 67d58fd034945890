/*
 * Constructs SupportRequestViewModel from a Context, an ApolloClient and a
 * SynchronizationNetworkService. The three providers are stored when the factory is built and read
 * only in get(), which forwards their values in that fixed order to newInstance and so to the
 * constructor. Either create overload can build the factory, and the javax.inject overload adapts
 * each provider before storing it.
 */
package com.fenletix.logbook.feature.support_request;

import android.content.Context;

import com.apollographql.apollo3.ApolloClient;
import com.fenletix.android.network.SynchronizationNetworkService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SupportRequestViewModel_Factory implements Factory<SupportRequestViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<SynchronizationNetworkService> synchronizationNetworkServiceProvider;

  public SupportRequestViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<SynchronizationNetworkService> synchronizationNetworkServiceProvider) {
    this.contextProvider = contextProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.synchronizationNetworkServiceProvider = synchronizationNetworkServiceProvider;
  }

  @Override
  public SupportRequestViewModel get() {
    // Each call queries all three providers again, so whether view models share the Apollo client
    // or the network service is decided by those bindings, not by this factory.
    return newInstance(contextProvider.get(), apolloClientProvider.get(), synchronizationNetworkServiceProvider.get());
  }

  public static SupportRequestViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApolloClient> apolloClientProvider,
      javax.inject.Provider<SynchronizationNetworkService> synchronizationNetworkServiceProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider so that one
    // constructor serves both provider types, with the argument order kept as context, client,
    // service.
    return new SupportRequestViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(apolloClientProvider), Providers.asDaggerProvider(synchronizationNetworkServiceProvider));
  }

  public static SupportRequestViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<SynchronizationNetworkService> synchronizationNetworkServiceProvider) {
    return new SupportRequestViewModel_Factory(contextProvider, apolloClientProvider, synchronizationNetworkServiceProvider);
  }

  public static SupportRequestViewModel newInstance(Context context, ApolloClient apolloClient,
      SynchronizationNetworkService synchronizationNetworkService) {
    // Calls only the constructor and reads no providers, so it needs all three values already in
    // hand.
    return new SupportRequestViewModel(context, apolloClient, synchronizationNetworkService);
  }
}
