/*
 * Produces the OkHttpClient binding from a Context and the ApplicationAccount, resolving both
 * through providers each time get() runs. NetworkModule.INSTANCE.provideOkHttpClient does the
 * building. The static provideOkHttpClient wraps that call, so a null client throws a
 * NullPointerException at injection time rather than later.
 */
package com.fenletix.android.injection;

import android.content.Context;

import com.fenletix.android.auth.ApplicationAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationAccount> accountProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<Context> contextProvider,
      Provider<ApplicationAccount> accountProvider) {
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public OkHttpClient get() {
    // Context is resolved before the account, matching the parameter order of provideOkHttpClient.
    return provideOkHttpClient(contextProvider.get(), accountProvider.get());
  }

  /**
   * javax.inject variant; the providers are adapted, not called, so no client is built until
   * get().
   */
  public static NetworkModule_ProvideOkHttpClientFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApplicationAccount> accountProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(accountProvider));
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<Context> contextProvider, Provider<ApplicationAccount> accountProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(contextProvider, accountProvider);
  }

  public static OkHttpClient provideOkHttpClient(Context context, ApplicationAccount account) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(context, account));
  }
}
