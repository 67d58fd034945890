/*
 * Performs member injection on CockpitPlugin, which consists solely of calling register();
 * CockpitPlugin_Factory.get calls the static injectRegister right after construction.
 */
package com.fenletix.logbook.feature.cockpit;

import dagger.MembersInjector;

public final class CockpitPlugin_MembersInjector implements MembersInjector<CockpitPlugin> {
  public CockpitPlugin_MembersInjector() {
  }

  public static MembersInjector<CockpitPlugin> create() {
    return new CockpitPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(CockpitPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(CockpitPlugin instance) {
    instance.register();
  }
}
