/*
 * Creates a NetworkPlugin with its no-argument constructor and calls its register method before
 * returning it, so every instance from get() has been registered. create() returns one shared
 * factory.
 */
package com.fenletix.android.network;

import dagger.internal.Factory;

public final class NetworkPlugin_Factory implements Factory<NetworkPlugin> {
  @Override
  public NetworkPlugin get() {
    NetworkPlugin instance = newInstance();
    NetworkPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static NetworkPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkPlugin newInstance() {
    return new NetworkPlugin();
  }

  private static final class InstanceHolder {
    static final NetworkPlugin_Factory INSTANCE = new NetworkPlugin_Factory();
  }
}
