/*
 * Fills the injectable members of an ApplicationMessagingService that already exists.
 * injectMembers takes one value from each of the three providers and passes each to a static
 * helper. The account and persistenceHelper are written straight into fields, while the
 * ApolloClient goes through setApolloClient, so whatever that setter does runs during injection.
 * Each static helper can also be called on its own to set a single member.
 */
package com.fenletix.logbook.services;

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
public final class ApplicationMessagingService_MembersInjector implements MembersInjector<ApplicationMessagingService> {
  // The injector holds providers, not values, so each injectMembers call asks them again and
  // nothing is fetched when the injector is built.
  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  public ApplicationMessagingService_MembersInjector(Provider<ApplicationAccount> accountProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<ApolloClient> apolloClientProvider) {
    this.accountProvider = accountProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  public static MembersInjector<ApplicationMessagingService> create(Provider<ApplicationAccount> accountProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<ApolloClient> apolloClientProvider) {
    return new ApplicationMessagingService_MembersInjector(accountProvider, persistenceHelperProvider, apolloClientProvider);
  }

  public static MembersInjector<ApplicationMessagingService> create(javax.inject.Provider<ApplicationAccount> accountProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider, javax.inject.Provider<ApolloClient> apolloClientProvider) {
    // Adapts javax.inject providers by wrapping each one with Providers.asDaggerProvider, then
    // uses the same constructor as the other overload.
    return new ApplicationMessagingService_MembersInjector(Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(apolloClientProvider));
  }

  @Override
  public void injectMembers(ApplicationMessagingService instance) {
    injectAccount(instance, accountProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    // The client is set last, after account and persistenceHelper, so setApolloClient runs with
    // both of those fields already assigned.
    injectSetApolloClient(instance, apolloClientProvider.get());
  }

  @InjectedFieldSignature("com.fenletix.logbook.services.ApplicationMessagingService.account")
  public static void injectAccount(ApplicationMessagingService instance, ApplicationAccount account) {
    instance.account = account;
  }

  @InjectedFieldSignature("com.fenletix.logbook.services.ApplicationMessagingService.persistenceHelper")
  public static void injectPersistenceHelper(ApplicationMessagingService instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  public static void injectSetApolloClient(ApplicationMessagingService instance, ApolloClient apolloClient) {
    instance.setApolloClient(apolloClient);
  }
}
