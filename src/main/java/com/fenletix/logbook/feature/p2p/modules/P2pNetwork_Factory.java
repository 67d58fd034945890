/*
 * Builds P2pNetwork from a Context, a P2pTransmission, an NsdManager and an ApplicationAccount,
 * and resolves each provider only inside get(). Both create() overloads end in the constructor,
 * and the javax.inject one first adapts its arguments with Providers.asDaggerProvider.
 * Constructing the factory itself calls none of the providers.
 */
package com.fenletix.logbook.feature.p2p.modules;

import android.content.Context;
import android.net.nsd.NsdManager;

import com.fenletix.android.auth.ApplicationAccount;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class P2pNetwork_Factory implements Factory<P2pNetwork> {
  private final Provider<Context> contextProvider;

  private final Provider<P2pTransmission> transmissionProvider;

  private final Provider<NsdManager> nsdManagerProvider;

  private final Provider<ApplicationAccount> accountProvider;

  public P2pNetwork_Factory(Provider<Context> contextProvider,
      Provider<P2pTransmission> transmissionProvider, Provider<NsdManager> nsdManagerProvider,
      Provider<ApplicationAccount> accountProvider) {
    this.contextProvider = contextProvider;
    this.transmissionProvider = transmissionProvider;
    this.nsdManagerProvider = nsdManagerProvider;
    this.accountProvider = accountProvider;
  }

  /**
   * Reads the providers in field order on every call, so each get() yields a new P2pNetwork. The
   * P2pTransmission it receives is shared with other objects only if its provider returns a shared
   * instance.
   */
  @Override
  public P2pNetwork get() {
    return newInstance(contextProvider.get(), transmissionProvider.get(), nsdManagerProvider.get(), accountProvider.get());
  }

  public static P2pNetwork_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<P2pTransmission> transmissionProvider,
      javax.inject.Provider<NsdManager> nsdManagerProvider,
      javax.inject.Provider<ApplicationAccount> accountProvider) {
    return new P2pNetwork_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(transmissionProvider), Providers.asDaggerProvider(nsdManagerProvider), Providers.asDaggerProvider(accountProvider));
  }

  public static P2pNetwork_Factory create(Provider<Context> contextProvider,
      Provider<P2pTransmission> transmissionProvider, Provider<NsdManager> nsdManagerProvider,
      Provider<ApplicationAccount> accountProvider) {
    return new P2pNetwork_Factory(contextProvider, transmissionProvider, nsdManagerProvider, accountProvider);
  }

  /**
   * Usable directly when all four values are already at hand; argument order mirrors the
   * P2pNetwork constructor.
   */
  public static P2pNetwork newInstance(Context context, P2pTransmission transmission,
      NsdManager nsdManager, ApplicationAccount account) {
    return new P2pNetwork(context, transmission, nsdManager, account);
  }
}
