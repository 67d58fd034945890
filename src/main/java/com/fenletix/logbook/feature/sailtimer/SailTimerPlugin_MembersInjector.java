/*
 * Calls register() on a SailTimerPlugin after construction. injectMembers and the static
 * injectRegister do the same thing, and the static form is the one SailTimerPlugin_Factory.get
 * uses.
 */
package com.fenletix.logbook.feature.sailtimer;

import dagger.MembersInjector;

public final class SailTimerPlugin_MembersInjector implements MembersInjector<SailTimerPlugin> {
  public SailTimerPlugin_MembersInjector() {
  }

  public static MembersInjector<SailTimerPlugin> create() {
    return new SailTimerPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(SailTimerPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(SailTimerPlugin instance) {
    instance.register();
  }
}
