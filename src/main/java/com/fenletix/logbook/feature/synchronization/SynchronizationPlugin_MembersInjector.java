/*
 * Member injection for SynchronizationPlugin consists solely of calling its register method, and
 * both injectMembers and the static injectRegister end in that single call.
 */
package com.fenletix.logbook.feature.synchronization;

import dagger.MembersInjector;

public final class SynchronizationPlugin_MembersInjector implements MembersInjector<SynchronizationPlugin> {
  @Override
  public void injectMembers(SynchronizationPlugin instance) {
    injectRegister(instance);
  }

  public static MembersInjector<SynchronizationPlugin> create() {
    return new SynchronizationPlugin_MembersInjector();
  }

  public static void injectRegister(SynchronizationPlugin instance) {
    instance.register();
  }
}
