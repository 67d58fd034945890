/*
 * Builds a P2pCommunicator from five dependencies, each held as a Provider and resolved only when
 * get() runs. The two create() overloads accept either javax.inject or Dagger providers, and the
 * javax ones are wrapped by Providers.asDaggerProvider before they reach the constructor.
 * newInstance() is the direct path: it takes already-resolved values and passes them to the
 * P2pCommunicator constructor in the same order.
 */
package com.fenletix.logbook.feature.p2p;

import android.content.Context;

import com.fenletix.android.auth.ApplicationAccount;
import com.fenletix.logbook.feature.p2p.modules.P2pNetwork;
import com.fenletix.logbook.feature.p2p.modules.P2pTransmission;
import com.fenletix.logbook.feature.p2p.modules.P2pWifi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class P2pCommunicator_Factory implements Factory<P2pCommunicator> {
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<P2pTransmission> transmissionProvider;

  private final Provider<P2pNetwork> networkProvider;

  private final Provider<P2pWifi> wifiProvider;

  public P2pCommunicator_Factory(Provider<Context> contextProvider,
      Provider<ApplicationAccount> accountProvider,
      Provider<P2pTransmission> transmissionProvider, Provider<P2pNetwork> networkProvider,
      Provider<P2pWifi> wifiProvider) {
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
    this.transmissionProvider = transmissionProvider;
    this.networkProvider = networkProvider;
    this.wifiProvider = wifiProvider;
  }

  /**
   * Resolves every provider left to right on each call, so each get() constructs a new
   * P2pCommunicator. Whether its dependencies are shared depends only on what their providers
   * return.
   */
  @Override
  public P2pCommunicator get() {
    return newInstance(contextProvider.get(), accountProvider.get(), transmissionProvider.get(), networkProvider.get(), wifiProvider.get());
  }

  /**
   * Overload for javax.inject providers; wrapping them keeps every field typed as a Dagger
   * provider.
   */
  public static P2pCommunicator_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApplicationAccount> accountProvider,
      javax.inject.Provider<P2pTransmission> transmissionProvider,
      javax.inject.Provider<P2pNetwork> networkProvider, javax.inject.Provider<P2pWifi> wifiProvider) {
    return new P2pCommunicator_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(transmissionProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(wifiProvider));
  }

  public static P2pCommunicator_Factory create(Provider<Context> contextProvider,
      Provider<ApplicationAccount> accountProvider, Provider<P2pTransmission> transmissionProvider,
      Provider<P2pNetwork> networkProvider, Provider<P2pWifi> wifiProvider) {
    return new P2pCommunicator_Factory(contextProvider, accountProvider, transmissionProvider, networkProvider, wifiProvider);
  }

  /**
   * Argument order must match the P2pCommunicator constructor, and get() relies on that order.
   */
  public static P2pCommunicator newInstance(Context context, ApplicationAccount account,
      P2pTransmission transmission, P2pNetwork network, P2pWifi wifi) {
    return new P2pCommunicator(context, account, transmission, network, wifi);
  }
}
