/*
 * Member injection for P2pPlugin only calls register(); the static injectRegister lets
 * P2pPlugin_Factory do this without creating an injector.
 */
package com.fenletix.logbook.feature.p2p;

import dagger.MembersInjector;

public final class P2pPlugin_MembersInjector implements MembersInjector<P2pPlugin> {
  @Override
  public void injectMembers(P2pPlugin instance) {
    injectRegister(instance);
  }

  public static MembersInjector<P2pPlugin> create() {
    return new P2pPlugin_MembersInjector();
  }

  public static void injectRegister(P2pPlugin instance) {
    instance.register();
  }
}
