/*
 * Builds the ApolloClient binding from a Context and an OkHttpClient, each pulled from its own
 * provider when get() runs. The construction itself lives in
 * NetworkModule.INSTANCE.provideApolloClient. This factory only fetches the two inputs, forwards
 * them, and throws a NullPointerException if the module returns null.
 */
package com.fenletix.android.injection;

import android.content.Context;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideApolloClientFactory implements Factory<ApolloClient> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideApolloClientFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApolloClient get() {
    // Each call asks both providers again, so whether the same OkHttpClient is reused depends on
    // how those providers are scoped, not on this factory.
    return provideApolloClient(contextProvider.get(), okHttpClientProvider.get());
  }

  /**
   * Overload for javax.inject providers; it adapts them to Dagger's Provider type without calling
   * them.
   */
  public static NetworkModule_ProvideApolloClientFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideApolloClientFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(okHttpClientProvider));
  }

  public static NetworkModule_ProvideApolloClientFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideApolloClientFactory(contextProvider, okHttpClientProvider);
  }

  public static ApolloClient provideApolloClient(Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApolloClient(context, okHttpClient));
  }
}
