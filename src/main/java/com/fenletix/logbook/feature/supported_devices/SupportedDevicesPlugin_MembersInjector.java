/*
 * Member injection for SupportedDevicesPlugin consists solely of calling its register method, and
 * both injectMembers and the static injectRegister end in that single call.
 */
package com.fenletix.logbook.feature.supported_devices;

import dagger.MembersInjector;

public final class SupportedDevicesPlugin_MembersInjector implements MembersInjector<SupportedDevicesPlugin> {
  @Override
  public void injectMembers(SupportedDevicesPlugin instance) {
    injectRegister(instance);
  }

  public static MembersInjector<SupportedDevicesPlugin> create() {
    return new SupportedDevicesPlugin_MembersInjector();
  }

  public static void injectRegister(SupportedDevicesPlugin instance) {
    instance.register();
  }
}
