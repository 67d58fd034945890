/*
 * Fills two members of an existing TokenUpdateJobService: the account field by direct assignment
 * and the network service through setAuthNetworkService. Providers are queried on each
 * injectMembers call, and the static helpers can also be called one at a time.
 */
package com.fenletix.logbook.services;

import com.fenletix.android.commons.net.AuthNetworkService;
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
public final class TokenUpdateJobService_MembersInjector implements MembersInjector<TokenUpdateJobService> {
  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<AuthNetworkService> authNetworkServiceProvider;

  public TokenUpdateJobService_MembersInjector(Provider<ApplicationAccount> accountProvider, Provider<AuthNetworkService> authNetworkServiceProvider) {
    this.accountProvider = accountProvider;
    this.authNetworkServiceProvider = authNetworkServiceProvider;
  }

  public static MembersInjector<TokenUpdateJobService> create(Provider<ApplicationAccount> accountProvider, Provider<AuthNetworkService> authNetworkServiceProvider) {
    return new TokenUpdateJobService_MembersInjector(accountProvider, authNetworkServiceProvider);
  }

  // Wraps javax.inject providers into Dagger's type; the other overload stores them unchanged.
  public static MembersInjector<TokenUpdateJobService> create(javax.inject.Provider<ApplicationAccount> accountProvider, javax.inject.Provider<AuthNetworkService> authNetworkServiceProvider) {
    return new TokenUpdateJobService_MembersInjector(Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(authNetworkServiceProvider));
  }

  @Override
  public void injectMembers(TokenUpdateJobService instance) {
    // The account is set before the setter runs, so setAuthNetworkService can already see the
    // account field filled.
    injectAccount(instance, accountProvider.get());
    injectSetAuthNetworkService(instance, authNetworkServiceProvider.get());
  }

  // Because this class writes the field directly, the field must be non-private in
  // TokenUpdateJobService.
  @InjectedFieldSignature("com.fenletix.logbook.services.TokenUpdateJobService.account")
  public static void injectAccount(TokenUpdateJobService instance, ApplicationAccount account) {
    instance.account = account;
  }

  // Injects through a method call, so it has no field signature and any work in the setter happens
  // here.
  public static void injectSetAuthNetworkService(TokenUpdateJobService instance, AuthNetworkService authNetworkService) {
    instance.setAuthNetworkService(authNetworkService);
  }
}
