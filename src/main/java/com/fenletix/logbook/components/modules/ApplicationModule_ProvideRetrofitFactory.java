/*
 * Creates a Retrofit instance through ApplicationModule.provideRetrofit from a Context and an
 * OkHttpClient. Each input is fetched from its provider when get() is called.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Source of the OkHttpClient handed to the module as its second argument.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideRetrofitFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The Context is resolved before the OkHttpClient. Both lookups and the module call run again
    // on every get().
    return provideRetrofit(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvideRetrofitFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvideRetrofitFactory(module, contextProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(ApplicationModule instance, Context context,
      OkHttpClient okHttpClient) {
    // The module's Retrofit is returned unchecked, so a null would be passed through to the
    // caller.
    return instance.provideRetrofit(context, okHttpClient);
  }
}
