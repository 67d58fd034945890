/*
 * Produces the Retrofit binding from a Context and an OkHttpClient, both resolved through
 * providers at get() time and handed to NetworkModule.INSTANCE.provideRetrofit. The result is
 * null-checked, so a module that returns null fails here with a NullPointerException.
 */
package com.fenletix.android.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here; each get() asks its provider for an OkHttpClient and calls the
    // module again.
    return provideRetrofit(contextProvider.get(), okHttpClientProvider.get());
  }

  /**
   * Adapter overload for javax.inject providers, which are converted to Dagger providers without
   * being called.
   */
  public static NetworkModule_ProvideRetrofitFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(okHttpClientProvider));
  }

  public static NetworkModule_ProvideRetrofitFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(contextProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(context, okHttpClient));
  }
}
