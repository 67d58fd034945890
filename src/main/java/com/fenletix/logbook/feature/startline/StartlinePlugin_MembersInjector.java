/*
 * Calls register() on a StartlinePlugin after construction. injectMembers and the static
 * injectRegister do the same thing, and StartlinePlugin_Factory.get calls the static form.
 */
package com.fenletix.logbook.feature.startline;

import dagger.MembersInjector;

public final class StartlinePlugin_MembersInjector implements MembersInjector<StartlinePlugin> {
  public StartlinePlugin_MembersInjector() {
  }

  public static MembersInjector<StartlinePlugin> create() {
    return new StartlinePlugin_MembersInjector();
  }

  @Override
  public void injectMembers(StartlinePlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(StartlinePlugin instance) {
    instance.register();
  }
}
