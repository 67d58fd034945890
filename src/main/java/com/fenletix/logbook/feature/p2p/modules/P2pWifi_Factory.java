/*
 * Builds P2pWifi from a Context, the Handler from mainHandlerProvider, an ApplicationAccount, a
 * WifiP2pManager and a P2pTransmission. Each dependency sits behind a Provider and is resolved
 * inside get(), so building the factory touches none of them. The create() overloads differ only
 * in provider type: javax.inject providers are wrapped with Providers.asDaggerProvider before the
 * constructor stores them.
 */
package com.fenletix.logbook.feature.p2p.modules;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;

import com.fenletix.android.auth.ApplicationAccount;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class P2pWifi_Factory implements Factory<P2pWifi> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> mainHandlerProvider;

  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<WifiP2pManager> wifiP2pManagerProvider;

  private final Provider<P2pTransmission> transmissionProvider;

  /**
   * Stores the providers without calling them, so a provider that fails does so later, at get().
   */
  public P2pWifi_Factory(Provider<Context> contextProvider, Provider<Handler> mainHandlerProvider,
      Provider<ApplicationAccount> accountProvider,
      Provider<WifiP2pManager> wifiP2pManagerProvider,
      Provider<P2pTransmission> transmissionProvider) {
    this.contextProvider = contextProvider;
    this.mainHandlerProvider = mainHandlerProvider;
    this.accountProvider = accountProvider;
    this.wifiP2pManagerProvider = wifiP2pManagerProvider;
    this.transmissionProvider = transmissionProvider;
  }

  /**
   * Each call resolves all five providers in field order and constructs a fresh P2pWifi. The
   * Handler and WifiP2pManager pass through unchanged, so the instance uses whatever those
   * providers return.
   */
  @Override
  public P2pWifi get() {
    return newInstance(contextProvider.get(), mainHandlerProvider.get(), accountProvider.get(), wifiP2pManagerProvider.get(), transmissionProvider.get());
  }

  public static P2pWifi_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> mainHandlerProvider,
      javax.inject.Provider<ApplicationAccount> accountProvider,
      javax.inject.Provider<WifiP2pManager> wifiP2pManagerProvider,
      javax.inject.Provider<P2pTransmission> transmissionProvider) {
    return new P2pWifi_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(mainHandlerProvider), Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(wifiP2pManagerProvider), Providers.asDaggerProvider(transmissionProvider));
  }

  public static P2pWifi_Factory create(Provider<Context> contextProvider,
      Provider<Handler> mainHandlerProvider, Provider<ApplicationAccount> accountProvider,
      Provider<WifiP2pManager> wifiP2pManagerProvider,
      Provider<P2pTransmission> transmissionProvider) {
    return new P2pWifi_Factory(contextProvider, mainHandlerProvider, accountProvider, wifiP2pManagerProvider, transmissionProvider);
  }

  /**
   * Parameter order matches both the P2pWifi constructor and the field order that get() reads;
   * changing one means changing all three.
   */
  public static P2pWifi newInstance(Context context, Handler mainHandler,
      ApplicationAccount account, WifiP2pManager wifiP2pManager, P2pTransmission transmission) {
    return new P2pWifi(context, mainHandler, account, wifiP2pManager, transmission);
  }
}
