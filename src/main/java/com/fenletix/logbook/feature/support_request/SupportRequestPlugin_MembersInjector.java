/*
 * Member injection for SupportRequestPlugin consists solely of calling its register method, and
 * both injectMembers and the static injectRegister end in that single call.
 */
package com.fenletix.logbook.feature.support_request;

import dagger.MembersInjector;

public final class SupportRequestPlugin_MembersInjector implements MembersInjector<SupportRequestPlugin> {
  @Override
  public void injectMembers(SupportRequestPlugin instance) {
    injectRegister(instance);
  }

  public static MembersInjector<SupportRequestPlugin> create() {
    return new SupportRequestPlugin_MembersInjector();
  }

  public static void injectRegister(SupportRequestPlugin instance) {
    instance.register();
  }
}
