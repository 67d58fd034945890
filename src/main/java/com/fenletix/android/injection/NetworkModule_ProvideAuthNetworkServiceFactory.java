/*
 * Produces the AuthNetworkService binding by taking a Retrofit instance from its provider and
 * passing it to NetworkModule.INSTANCE.provideAuthNetworkService; a null service from the module
 * is turned into a NullPointerException instead of being injected.
 */
package com.fenletix.android.injection;

import com.fenletix.android.network.AuthNetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAuthNetworkServiceFactory implements Factory<AuthNetworkService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAuthNetworkServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthNetworkService get() {
    // The Retrofit instance is fetched on every get(), and this factory holds no cached service of
    // its own.
    return provideAuthNetworkService(retrofitProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps them, so both create overloads yield the same factory
   * type.
   */
  public static NetworkModule_ProvideAuthNetworkServiceFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAuthNetworkServiceFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ProvideAuthNetworkServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAuthNetworkServiceFactory(retrofitProvider);
  }

  public static AuthNetworkService provideAuthNetworkService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthNetworkService(retrofit));
  }
}
