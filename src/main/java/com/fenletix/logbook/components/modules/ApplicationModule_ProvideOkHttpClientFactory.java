/*
 * Supplies an OkHttpClient built by ApplicationModule.provideOkHttpClient from a Context and an
 * ApplicationAccount. Both inputs are looked up through providers at the moment get() is called.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;

import com.fenletix.logbook.support.ApplicationAccount;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Provides the ApplicationAccount. Because it is resolved on each get(), the module receives
   * whatever account this provider returns at that moment.
   */
  private final Provider<ApplicationAccount> accountProvider;

  public ApplicationModule_ProvideOkHttpClientFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<ApplicationAccount> accountProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Context is fetched before the account, following left-to-right argument evaluation.
    return provideOkHttpClient(module, contextProvider.get(), accountProvider.get());
  }

  public static ApplicationModule_ProvideOkHttpClientFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<ApplicationAccount> accountProvider) {
    return new ApplicationModule_ProvideOkHttpClientFactory(module, contextProvider, accountProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApplicationModule instance, Context context,
      ApplicationAccount account) {
    // There is no null check on this path; the module's value is returned directly.
    return instance.provideOkHttpClient(context, account);
  }
}
