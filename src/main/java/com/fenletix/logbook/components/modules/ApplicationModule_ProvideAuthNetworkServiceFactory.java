/*
 * Supplies an AuthNetworkService by taking a Retrofit instance from its provider and passing it to
 * ApplicationModule.provideAuthNetworkService.
 */
package com.fenletix.logbook.components.modules;

import com.fenletix.android.commons.net.AuthNetworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideAuthNetworkServiceFactory implements Factory<AuthNetworkService> {
  private final ApplicationModule module;

  /**
   * Retrofit is the only input this factory needs; no Context is involved.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_ProvideAuthNetworkServiceFactory(ApplicationModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthNetworkService get() {
    // Each call fetches Retrofit again and reruns the module method; no result is stored in this
    // factory.
    return provideAuthNetworkService(module, retrofitProvider.get());
  }

  public static ApplicationModule_ProvideAuthNetworkServiceFactory create(ApplicationModule module,
      Provider<Retrofit> retrofitProvider) {
    // Same effect as calling the constructor. The module and provider are stored unchanged.
    return new ApplicationModule_ProvideAuthNetworkServiceFactory(module, retrofitProvider);
  }

  public static AuthNetworkService provideAuthNetworkService(ApplicationModule instance,
      Retrofit retrofit) {
    // Returned as is, with no null check.
    return instance.provideAuthNetworkService(retrofit);
  }
}
