/*
 * Applies PoisPlugin's member injection by calling its register method; injectMembers and the
 * static injectRegister both reduce to that single call.
 */
package com.fenletix.logbook.feature.pois;

import dagger.MembersInjector;

public final class PoisPlugin_MembersInjector implements MembersInjector<PoisPlugin> {
  @Override
  public void injectMembers(PoisPlugin instance) {
    injectRegister(instance);
  }

  public static MembersInjector<PoisPlugin> create() {
    return new PoisPlugin_MembersInjector();
  }

  public static void injectRegister(PoisPlugin instance) {
    instance.register();
  }
}
