/*
 * Supplies an AccountManager by passing the provided Context to AndroidModule's
 * provideAccountManager and refusing a null result. Its output type is the AccountManager input
 * that AndroidModule_ProvideApplicationAccountFactory expects.
 */
package com.fenletix.android.injection;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AndroidModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideAccountManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    // Every call obtains the Context again and invokes the module again, since this factory stores
    // no AccountManager.
    return provideAccountManager(contextProvider.get());
  }

  public static AndroidModule_ProvideAccountManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AndroidModule_ProvideAccountManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AndroidModule_ProvideAccountManagerFactory create(
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideAccountManagerFactory(contextProvider);
  }

  public static AccountManager provideAccountManager(Context context) {
    // The module's result passes through checkNotNullFromProvides, so a null becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.provideAccountManager(context));
  }
}
