/*
 * Makes calling BatteryPlugin's register method its member-injection step. injectMembers and the
 * static injectRegister do the same work, and the factory calls injectRegister after construction.
 */
package com.fenletix.logbook.feature.battery;

import dagger.MembersInjector;

public final class BatteryPlugin_MembersInjector implements MembersInjector<BatteryPlugin> {
  @Override
  public void injectMembers(BatteryPlugin instance) {
    injectRegister(instance);
  }

  public static MembersInjector<BatteryPlugin> create() {
    return new BatteryPlugin_MembersInjector();
  }

  public static void injectRegister(BatteryPlugin instance) {
    instance.register();
  }
}
