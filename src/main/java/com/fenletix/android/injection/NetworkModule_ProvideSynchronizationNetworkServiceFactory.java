/*
 * Supplies the SynchronizationNetworkService binding: get() pulls a Retrofit instance from its
 * provider and passes it to NetworkModule.INSTANCE.provideSynchronizationNetworkService, which
 * does the real work. A null return from the module raises a NullPointerException here.
 */
package com.fenletix.android.injection;

import com.fenletix.android.network.SynchronizationNetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSynchronizationNetworkServiceFactory implements Factory<SynchronizationNetworkService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSynchronizationNetworkServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SynchronizationNetworkService get() {
    // Retrofit is resolved only when a service is requested, and again on every request.
    return provideSynchronizationNetworkService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSynchronizationNetworkServiceFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSynchronizationNetworkServiceFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ProvideSynchronizationNetworkServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSynchronizationNetworkServiceFactory(retrofitProvider);
  }

  /**
   * Static entry point that needs no factory instance and applies the same null check as get().
   */
  public static SynchronizationNetworkService provideSynchronizationNetworkService(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSynchronizationNetworkService(retrofit));
  }
}
