/*
 * Builds ApplicationAccount instances for Dagger from two providers, one for a Context and one for
 * an AccountManager. Each call to get reads both providers and passes the results to newInstance,
 * so every call here builds a new ApplicationAccount. The two static create overloads take either
 * javax.inject or Dagger providers. The javax.inject overload converts each provider with
 * Providers.asDaggerProvider before the factory is built.
 */
package com.fenletix.android.auth;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationAccount_Factory implements Factory<ApplicationAccount> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public ApplicationAccount_Factory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ApplicationAccount get() {
    return newInstance(contextProvider.get(), accountManagerProvider.get());
  }

  public static ApplicationAccount_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AccountManager> accountManagerProvider) {
    return new ApplicationAccount_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(accountManagerProvider));
  }

  public static ApplicationAccount_Factory create(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new ApplicationAccount_Factory(contextProvider, accountManagerProvider);
  }

  // Calls the constructor directly, so no providers are needed when both dependencies are already
  // at hand.
  public static ApplicationAccount newInstance(Context context, AccountManager accountManager) {
    return new ApplicationAccount(context, accountManager);
  }
}
