/*
 * Applies WearOsPlugin's injected step, which is a call to register. injectMembers and the static
 * injectRegister do the same thing, and the factory uses the static one directly.
 */
package com.fenletix.android.feature.wearos;

import dagger.MembersInjector;

public final class WearOsPlugin_MembersInjector implements MembersInjector<WearOsPlugin> {
  @Override
  public void injectMembers(WearOsPlugin instance) {
    injectRegister(instance);
  }

  public static MembersInjector<WearOsPlugin> create() {
    return new WearOsPlugin_MembersInjector();
  }

  public static void injectRegister(WearOsPlugin instance) {
    instance.register();
  }
}
