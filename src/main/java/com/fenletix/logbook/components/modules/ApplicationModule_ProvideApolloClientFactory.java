/*
 * Builds an ApolloClient for injection. It fetches a Context and an OkHttpClient from their
 * providers and hands both to ApplicationModule.provideApolloClient; the returned client is passed
 * on without inspection.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideApolloClientFactory implements Factory<ApolloClient> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Source of the OkHttpClient passed as the module's second argument. It is only queried inside
   * get().
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideApolloClientFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApolloClient get() {
    // Arguments evaluate left to right, so the Context is resolved before the OkHttpClient. Each
    // get() repeats both lookups and the module call.
    return provideApolloClient(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvideApolloClientFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvideApolloClientFactory(module, contextProvider, okHttpClientProvider);
  }

  public static ApolloClient provideApolloClient(ApplicationModule instance, Context context,
      OkHttpClient okHttpClient) {
    // Unlike the factories here that wrap their result in checkNotNull, this returns the module's
    // value directly, so a null from the module reaches the caller.
    return instance.provideApolloClient(context, okHttpClient);
  }
}
