/*
 * Creates P2pPlugin instances and calls register() on each through the members injector before
 * returning it, so get() never hands out an unregistered plugin. create() returns one lazily built
 * shared factory.
 */
package com.fenletix.logbook.feature.p2p;

import dagger.internal.Factory;

public final class P2pPlugin_Factory implements Factory<P2pPlugin> {
  @Override
  public P2pPlugin get() {
    P2pPlugin instance = newInstance();
    P2pPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static P2pPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static P2pPlugin newInstance() {
    return new P2pPlugin();
  }

  private static final class InstanceHolder {
    static final P2pPlugin_Factory INSTANCE = new P2pPlugin_Factory();
  }
}
