/*
 * Builds AccountViewModel instances for Dagger from two providers, one for a Context and one for
 * an ApplicationAccount. Each call to get takes a fresh value from both providers and passes them
 * to newInstance, so this factory caches nothing. The two create overloads accept either
 * javax.inject or Dagger providers, and the javax.inject ones are wrapped with
 * Providers.asDaggerProvider first.
 */
package com.fenletix.android.auth;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationAccount> accountProvider;

  public AccountViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApplicationAccount> accountProvider) {
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public AccountViewModel get() {
    // Both providers are read on every call, the context one first and then the account one.
    return newInstance(contextProvider.get(), accountProvider.get());
  }

  public static AccountViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApplicationAccount> accountProvider) {
    return new AccountViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(accountProvider));
  }

  public static AccountViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApplicationAccount> accountProvider) {
    return new AccountViewModel_Factory(contextProvider, accountProvider);
  }

  public static AccountViewModel newInstance(Context context, ApplicationAccount account) {
    return new AccountViewModel(context, account);
  }
}
