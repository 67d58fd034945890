/*
 * Sets a SettingsFragment's account, persistence helper and login concern fields, and passes it an
 * ApolloClient through its setApolloClient method. Four providers are fixed at construction.
 * injectMembers takes one value from each and applies them in a set order, with the three field
 * writes before the setter call. Each static inject method applies one value and can be called on
 * its own.
 */
package com.fenletix.logbook.fragments;

import com.apollographql.apollo.ApolloClient;
import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.concerns.LoginConcern;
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
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  // Final provider fields, assigned only by the constructor and read once each per injectMembers
  // call.
  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<LoginConcern> loginConcernProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  public SettingsFragment_MembersInjector(Provider<ApplicationAccount> accountProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<LoginConcern> loginConcernProvider, Provider<ApolloClient> apolloClientProvider) {
    this.accountProvider = accountProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.loginConcernProvider = loginConcernProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<ApplicationAccount> accountProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<LoginConcern> loginConcernProvider, Provider<ApolloClient> apolloClientProvider) {
    return new SettingsFragment_MembersInjector(accountProvider, persistenceHelperProvider, loginConcernProvider, apolloClientProvider);
  }

  // Wraps the javax.inject.Provider arguments with Providers.asDaggerProvider, so both create
  // overloads yield an injector holding dagger.internal.Provider values.
  public static MembersInjector<SettingsFragment> create(javax.inject.Provider<ApplicationAccount> accountProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider, javax.inject.Provider<LoginConcern> loginConcernProvider, javax.inject.Provider<ApolloClient> apolloClientProvider) {
    return new SettingsFragment_MembersInjector(Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(loginConcernProvider), Providers.asDaggerProvider(apolloClientProvider));
  }

  // The setter runs last, so setApolloClient already sees account, persistenceHelper and
  // loginConcern assigned on the instance. A provider that throws stops the sequence, and the
  // later values are never applied.
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectAccount(instance, accountProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectLoginConcern(instance, loginConcernProvider.get());
    injectSetApolloClient(instance, apolloClientProvider.get());
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.SettingsFragment.persistenceHelper")
  public static void injectPersistenceHelper(SettingsFragment instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.SettingsFragment.account")
  public static void injectAccount(SettingsFragment instance, ApplicationAccount account) {
    instance.account = account;
  }

  // This one calls a method instead of writing a field, which is why it carries no
  // InjectedFieldSignature. Whatever setApolloClient does with the client happens during
  // injection.
  public static void injectSetApolloClient(SettingsFragment instance, ApolloClient apolloClient) {
    instance.setApolloClient(apolloClient);
  }

  // Written directly, so the loginConcern field must be reachable from this package.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.SettingsFragment.loginConcern")
  public static void injectLoginConcern(SettingsFragment instance, LoginConcern loginConcern) {
    instance.loginConcern = loginConcern;
  }
}
