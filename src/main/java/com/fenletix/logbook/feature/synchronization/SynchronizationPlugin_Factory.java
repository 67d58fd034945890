/*
 * Produces SynchronizationPlugin objects so that construction and registration happen in one step.
 * get reads the four stored providers, builds the plugin through newInstance, and then calls
 * SynchronizationPlugin_MembersInjector.injectRegister, which invokes register on it. The factory
 * holds no state beyond its final provider fields, so one factory can serve repeated requests, and
 * each request yields a separately constructed plugin.
 */
package com.fenletix.logbook.feature.synchronization;

import android.content.Context;

import com.apollographql.apollo3.ApolloClient;
import com.fenletix.android.auth.ApplicationAccount;
import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a SynchronizationPlugin from a Context, an account, an ApolloClient and the persistence
 * helper, then registers it.
 */
public final class SynchronizationPlugin_Factory implements Factory<SynchronizationPlugin> {
  /**
   * Providers are kept as fields and read only inside get, so building the factory does not create
   * any of the four dependencies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public SynchronizationPlugin_Factory(Provider<Context> contextProvider,
      Provider<ApplicationAccount> accountProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public SynchronizationPlugin get() {
    // Each get() fetches all four dependencies anew from their providers; constructor argument
    // order is context, account, Apollo client, persistence helper.
    SynchronizationPlugin instance = newInstance(contextProvider.get(), accountProvider.get(), apolloClientProvider.get(), persistenceHelperProvider.get());
    // Registration runs only after the constructor has returned, so register is called on a fully
    // built plugin.
    SynchronizationPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static SynchronizationPlugin_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApplicationAccount> accountProvider,
      javax.inject.Provider<ApolloClient> apolloClientProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Adapts each javax.inject provider with Providers.asDaggerProvider and keeps the argument
    // order the constructor expects: context, account, client, helper.
    return new SynchronizationPlugin_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(apolloClientProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static SynchronizationPlugin_Factory create(Provider<Context> contextProvider,
      Provider<ApplicationAccount> accountProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new SynchronizationPlugin_Factory(contextProvider, accountProvider, apolloClientProvider, persistenceHelperProvider);
  }

  public static SynchronizationPlugin newInstance(Context context, ApplicationAccount account,
      ApolloClient apolloClient, PersistenceHelper persistenceHelper) {
    // Calls only the constructor; unlike get, it does not call register on the new plugin.
    return new SynchronizationPlugin(context, account, apolloClient, persistenceHelper);
  }
}
