/*
 * Provides a WifiP2pManager from a Context through AndroidModule's provideWifiP2pManager. Unlike
 * the sibling factories it applies no null check, so a null from the module reaches the caller
 * unchanged.
 */
package com.fenletix.android.injection;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AndroidModule_ProvideWifiP2pManagerFactory implements Factory<WifiP2pManager> {
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideWifiP2pManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiP2pManager get() {
    // The Context is fetched on each call and passed straight through to the static method.
    return provideWifiP2pManager(contextProvider.get());
  }

  public static AndroidModule_ProvideWifiP2pManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AndroidModule_ProvideWifiP2pManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AndroidModule_ProvideWifiP2pManagerFactory create(
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideWifiP2pManagerFactory(contextProvider);
  }

  public static WifiP2pManager provideWifiP2pManager(Context context) {
    // The module's return value goes straight back without checkNotNullFromProvides, so this
    // method can return null.
    return AndroidModule.INSTANCE.provideWifiP2pManager(context);
  }
}
