/*
 * Provides a SynchronizationNetworkService by fetching a Retrofit instance from its provider and
 * passing it to ApplicationModule.provideSynchronizationNetworkService. Like the
 * AuthNetworkService factory, it depends only on Retrofit.
 */
package com.fenletix.logbook.components.modules;

import com.fenletix.logbook.net.SynchronizationNetworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideSynchronizationNetworkServiceFactory implements Factory<SynchronizationNetworkService> {
  private final ApplicationModule module;

  /**
   * The sole input; the module receives whatever this provider returns.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_ProvideSynchronizationNetworkServiceFactory(ApplicationModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SynchronizationNetworkService get() {
    // Retrofit is looked up anew on each call, before the module runs.
    return provideSynchronizationNetworkService(module, retrofitProvider.get());
  }

  public static ApplicationModule_ProvideSynchronizationNetworkServiceFactory create(
      ApplicationModule module, Provider<Retrofit> retrofitProvider) {
    // Same effect as the constructor; nothing is resolved here.
    return new ApplicationModule_ProvideSynchronizationNetworkServiceFactory(module, retrofitProvider);
  }

  public static SynchronizationNetworkService provideSynchronizationNetworkService(
      ApplicationModule instance, Retrofit retrofit) {
    // There is no null check: a null from the module is returned as is.
    return instance.provideSynchronizationNetworkService(retrofit);
  }
}
