/*
 * The only member-injection step for P2pDataPlugin is a call to its register() method.
 * injectMembers and the static injectRegister both end in that call, and the factory uses the
 * static form.
 */
package com.fenletix.logbook.feature.p2p_data;

import dagger.MembersInjector;

public final class P2pDataPlugin_MembersInjector implements MembersInjector<P2pDataPlugin> {
  public P2pDataPlugin_MembersInjector() {
  }

  public static MembersInjector<P2pDataPlugin> create() {
    return new P2pDataPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(P2pDataPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(P2pDataPlugin instance) {
    instance.register();
  }
}
