/*
 * Builds WearOsPlugin with no arguments and calls register on it before returning it, so each get
 * yields a new plugin that is already registered. create always returns one shared, stateless
 * factory.
 */
package com.fenletix.android.feature.wearos;

import dagger.internal.Factory;

public final class WearOsPlugin_Factory implements Factory<WearOsPlugin> {
  @Override
  public WearOsPlugin get() {
    WearOsPlugin instance = newInstance();
    // register runs only after the constructor has completed.
    WearOsPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static WearOsPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WearOsPlugin newInstance() {
    return new WearOsPlugin();
  }

  private static final class InstanceHolder {
    static final WearOsPlugin_Factory INSTANCE = new WearOsPlugin_Factory();
  }
}
