/*
 * Completes injection of a FetchMessagesService by taking one value from each of four providers
 * and assigning them in a fixed order. The connectivityManager, persistenceHelper and account are
 * set as fields, then the ApolloClient goes through setApolloClient. The injector holds only
 * providers, so each injectMembers call asks them again. The static inject helpers are what
 * injectMembers calls, and each can also be used by itself to set one member.
 */
package com.fenletix.logbook.services;

import android.net.ConnectivityManager;

import com.apollographql.apollo.ApolloClient;
import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.support.ApplicationAccount;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FetchMessagesService_MembersInjector implements MembersInjector<FetchMessagesService> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  // All four providers have to be non-null. A null one fails with a NullPointerException the first
  // time injectMembers calls get() on it.
  public FetchMessagesService_MembersInjector(Provider<ConnectivityManager> connectivityManagerProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<ApplicationAccount> accountProvider, Provider<ApolloClient> apolloClientProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.accountProvider = accountProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  public static MembersInjector<FetchMessagesService> create(Provider<ConnectivityManager> connectivityManagerProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<ApplicationAccount> accountProvider, Provider<ApolloClient> apolloClientProvider) {
    return new FetchMessagesService_MembersInjector(connectivityManagerProvider, persistenceHelperProvider, accountProvider, apolloClientProvider);
  }

  public static MembersInjector<FetchMessagesService> create(javax.inject.Provider<ConnectivityManager> connectivityManagerProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider, javax.inject.Provider<ApplicationAccount> accountProvider, javax.inject.Provider<ApolloClient> apolloClientProvider) {
    // Each javax.inject provider is wrapped by Providers.asDaggerProvider before it reaches the
    // constructor.
    return new FetchMessagesService_MembersInjector(Providers.asDaggerProvider(connectivityManagerProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(apolloClientProvider));
  }

  @Override
  public void injectMembers(FetchMessagesService instance) {
    // The three fields are filled before the client setter below, so the connectivity manager,
    // persistence helper and account are already in place when setApolloClient runs.
    injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectAccount(instance, accountProvider.get());
    injectSetApolloClient(instance, apolloClientProvider.get());
  }

  @InjectedFieldSignature("com.fenletix.logbook.services.FetchMessagesService.account")
  public static void injectAccount(FetchMessagesService instance, ApplicationAccount account) {
    instance.account = account;
  }

  @InjectedFieldSignature("com.fenletix.logbook.services.FetchMessagesService.connectivityManager")
  public static void injectConnectivityManager(FetchMessagesService instance, ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  @InjectedFieldSignature("com.fenletix.logbook.services.FetchMessagesService.persistenceHelper")
  public static void injectPersistenceHelper(FetchMessagesService instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  public static void injectSetApolloClient(FetchMessagesService instance, ApolloClient apolloClient) {
    // This goes through the setter rather than a field, so any work setApolloClient does happens
    // during injection, after the three fields have been written.
    instance.setApolloClient(apolloClient);
  }
}
