/*
 * Injects into an existing NetworkPlugin by calling its register method. The static injectRegister
 * is also what NetworkPlugin_Factory calls right after construction.
 */
package com.fenletix.android.network;

import dagger.MembersInjector;

public final class NetworkPlugin_MembersInjector implements MembersInjector<NetworkPlugin> {
  @Override
  public void injectMembers(NetworkPlugin instance) {
    injectRegister(instance);
  }

  public static MembersInjector<NetworkPlugin> create() {
    return new NetworkPlugin_MembersInjector();
  }

  public static void injectRegister(NetworkPlugin instance) {
    instance.register();
  }
}
