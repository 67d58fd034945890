/*
 * Injects an ApplicationPrepareService after it has been constructed. injectMembers takes a value
 * from each provider, assigns account and persistenceHelper as fields, then passes the
 * ApolloClient to setApolloClient. The order is fixed by injectMembers, not by the order in which
 * the static helpers appear below. Each static helper sets one member and can be called alone.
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
public final class ApplicationPrepareService_MembersInjector implements MembersInjector<ApplicationPrepareService> {
  // The three providers are stored and are only asked for values inside injectMembers, so building
  // this injector never creates an account, helper or client.
  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  public ApplicationPrepareService_MembersInjector(Provider<ApplicationAccount> accountProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<ApolloClient> apolloClientProvider) {
    this.accountProvider = accountProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  public static MembersInjector<ApplicationPrepareService> create(Provider<ApplicationAccount> accountProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<ApolloClient> apolloClientProvider) {
    return new ApplicationPrepareService_MembersInjector(accountProvider, persistenceHelperProvider, apolloClientProvider);
  }

  public static MembersInjector<ApplicationPrepareService> create(javax.inject.Provider<ApplicationAccount> accountProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider, javax.inject.Provider<ApolloClient> apolloClientProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider and otherwise behaves like
    // the overload above.
    return new ApplicationPrepareService_MembersInjector(Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(apolloClientProvider));
  }

  @Override
  public void injectMembers(ApplicationPrepareService instance) {
    injectAccount(instance, accountProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    // This line runs last, so setApolloClient sees account and persistenceHelper already set on
    // the instance.
    injectSetApolloClient(instance, apolloClientProvider.get());
  }

  // Unlike the other two helpers, this one has no InjectedFieldSignature, because it calls a
  // method instead of writing a field.
  public static void injectSetApolloClient(ApplicationPrepareService instance, ApolloClient apolloClient) {
    instance.setApolloClient(apolloClient);
  }

  @InjectedFieldSignature("com.fenletix.logbook.services.ApplicationPrepareService.persistenceHelper")
  public static void injectPersistenceHelper(ApplicationPrepareService instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  @InjectedFieldSignature("com.fenletix.logbook.services.ApplicationPrepareService.account")
  public static void injectAccount(ApplicationPrepareService instance, ApplicationAccount account) {
    instance.account = account;
  }
}
