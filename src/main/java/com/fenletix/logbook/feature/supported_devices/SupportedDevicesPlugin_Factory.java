/*
 * Creates SupportedDevicesPlugin objects with the no-argument constructor, and get calls register
 * on each one before returning it; newInstance used alone skips registration. create returns one
 * shared factory from a lazily loaded holder class.
 */
package com.fenletix.logbook.feature.supported_devices;

import dagger.internal.Factory;

public final class SupportedDevicesPlugin_Factory implements Factory<SupportedDevicesPlugin> {
  @Override
  public SupportedDevicesPlugin get() {
    SupportedDevicesPlugin instance = newInstance();
    SupportedDevicesPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static SupportedDevicesPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SupportedDevicesPlugin newInstance() {
    return new SupportedDevicesPlugin();
  }

  private static final class InstanceHolder {
    static final SupportedDevicesPlugin_Factory INSTANCE = new SupportedDevicesPlugin_Factory();
  }
}
