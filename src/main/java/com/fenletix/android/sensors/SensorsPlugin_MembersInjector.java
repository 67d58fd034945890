/*
 * Injects into an existing SensorsPlugin by calling its register method. SensorsPlugin_Factory
 * calls the static injectRegister right after construction.
 */
package com.fenletix.android.sensors;

import dagger.MembersInjector;

public final class SensorsPlugin_MembersInjector implements MembersInjector<SensorsPlugin> {
  @Override
  public void injectMembers(SensorsPlugin instance) {
    injectRegister(instance);
  }

  public static MembersInjector<SensorsPlugin> create() {
    return new SensorsPlugin_MembersInjector();
  }

  public static void injectRegister(SensorsPlugin instance) {
    instance.register();
  }
}
