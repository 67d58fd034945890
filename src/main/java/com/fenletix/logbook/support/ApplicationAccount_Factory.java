/*
 * Builds ApplicationAccount from a Context and an AccountManager. get pulls one value from each
 * provider and passes them to newInstance, the only place the constructor is called, so every call
 * to get yields a new object. The singleton scope recorded in the annotation is applied by the
 * component that holds this factory, not here.
 */
package com.fenletix.logbook.support;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApplicationAccount_Factory implements Factory<ApplicationAccount> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public ApplicationAccount_Factory(Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ApplicationAccount get() {
    return newInstance(contextProvider.get(), accountManagerProvider.get());
  }

  // Accepts javax.inject providers and wraps them in Dagger's provider type before they reach the
  // constructor.
  public static ApplicationAccount_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AccountManager> accountManagerProvider) {
    return new ApplicationAccount_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(accountManagerProvider));
  }

  public static ApplicationAccount_Factory create(Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider) {
    return new ApplicationAccount_Factory(contextProvider, accountManagerProvider);
  }

  // Usable without providers when both dependencies are already at hand.
  public static ApplicationAccount newInstance(Context context, AccountManager accountManager) {
    return new ApplicationAccount(context, accountManager);
  }
}
