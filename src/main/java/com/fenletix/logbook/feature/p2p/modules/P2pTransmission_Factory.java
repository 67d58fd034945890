/*
 * Builds P2pTransmission from a Context and an ApplicationAccount, read from their providers only
 * when get() runs. It needs no other p2p module, while P2pNetwork_Factory, P2pWifi_Factory and
 * P2pCommunicator_Factory each take a P2pTransmission provider.
 */
package com.fenletix.logbook.feature.p2p.modules;

import android.content.Context;

import com.fenletix.android.auth.ApplicationAccount;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class P2pTransmission_Factory implements Factory<P2pTransmission> {
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationAccount> accountProvider;

  public P2pTransmission_Factory(Provider<Context> contextProvider,
      Provider<ApplicationAccount> accountProvider) {
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public P2pTransmission get() {
    return newInstance(contextProvider.get(), accountProvider.get());
  }

  /**
   * Adapts javax.inject providers with Providers.asDaggerProvider, so the constructor only ever
   * receives Dagger providers.
   */
  public static P2pTransmission_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApplicationAccount> accountProvider) {
    return new P2pTransmission_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(accountProvider));
  }

  public static P2pTransmission_Factory create(Provider<Context> contextProvider,
      Provider<ApplicationAccount> accountProvider) {
    return new P2pTransmission_Factory(contextProvider, accountProvider);
  }

  /**
   * Bypasses the providers entirely; each call constructs a separate P2pTransmission.
   */
  public static P2pTransmission newInstance(Context context, ApplicationAccount account) {
    return new P2pTransmission(context, account);
  }
}
