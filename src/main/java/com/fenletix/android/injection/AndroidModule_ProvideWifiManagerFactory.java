/*
 * Supplies a WifiManager by calling AndroidModule's provideWifiManager with a Context fetched from
 * the provider, and checks the result for null.
 */
package com.fenletix.android.injection;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AndroidModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideWifiManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    // Both the Context lookup and the module call happen on each request, since this class stores
    // no result.
    return provideWifiManager(contextProvider.get());
  }

  public static AndroidModule_ProvideWifiManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // The wrapping lets a javax.inject.Provider be used where the field needs Dagger's Provider
    // type.
    return new AndroidModule_ProvideWifiManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AndroidModule_ProvideWifiManagerFactory create(
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideWifiManagerFactory(contextProvider);
  }

  public static WifiManager provideWifiManager(Context context) {
    // A null result is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.provideWifiManager(context));
  }
}
