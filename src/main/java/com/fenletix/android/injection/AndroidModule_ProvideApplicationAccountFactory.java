/*
 * Builds an ApplicationAccount from two inputs, a Context and an AccountManager, each taken from
 * its own provider and passed to AndroidModule's provideApplicationAccount. The result is checked
 * for null before it is returned.
 */
package com.fenletix.android.injection;

import android.accounts.AccountManager;
import android.content.Context;

import com.fenletix.android.auth.ApplicationAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AndroidModule_ProvideApplicationAccountFactory implements Factory<ApplicationAccount> {
  private final Provider<Context> contextProvider;

  /**
   * The second dependency is held apart from contextProvider, so each input is resolved separately
   * when get() runs.
   */
  private final Provider<AccountManager> accountManagerProvider;

  public AndroidModule_ProvideApplicationAccountFactory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ApplicationAccount get() {
    // Both providers are read on every call, the Context first and then the AccountManager,
    // because Java evaluates arguments left to right.
    return provideApplicationAccount(contextProvider.get(), accountManagerProvider.get());
  }

  public static AndroidModule_ProvideApplicationAccountFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AccountManager> accountManagerProvider) {
    // Each javax.inject.Provider is wrapped separately, and the two create overloads differ only
    // in whether this wrapping is needed.
    return new AndroidModule_ProvideApplicationAccountFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(accountManagerProvider));
  }

  public static AndroidModule_ProvideApplicationAccountFactory create(
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new AndroidModule_ProvideApplicationAccountFactory(contextProvider, accountManagerProvider);
  }

  public static ApplicationAccount provideApplicationAccount(Context context,
      AccountManager accountManager) {
    // A null ApplicationAccount from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.provideApplicationAccount(context, accountManager));
  }
}
