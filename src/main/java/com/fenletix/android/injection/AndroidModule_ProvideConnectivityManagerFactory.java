/*
 * Gets a ConnectivityManager for injection by passing a provided Context to AndroidModule's
 * provideConnectivityManager. get() and the static provideConnectivityManager share one path, so a
 * direct call behaves the same except for the provider lookup.
 */
package com.fenletix.android.injection;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AndroidModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideConnectivityManagerFactory(Provider<Context> contextProvider) {
    // The provider is only stored here, and no Context is resolved until get() runs.
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(contextProvider.get());
  }

  public static AndroidModule_ProvideConnectivityManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AndroidModule_ProvideConnectivityManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AndroidModule_ProvideConnectivityManagerFactory create(
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideConnectivityManagerFactory(contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(Context context) {
    // checkNotNullFromProvides turns a null ConnectivityManager from the module into a
    // NullPointerException at the point of provision.
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.provideConnectivityManager(context));
  }
}
