/*
 * Performs member injection for NavigationPlugin, which here consists only of calling its register
 * method. injectMembers and the static injectRegister follow the same path. The factory calls
 * injectRegister directly right after construction.
 */
package com.fenletix.logbook.feature.navigation;

import dagger.MembersInjector;

public final class NavigationPlugin_MembersInjector implements MembersInjector<NavigationPlugin> {
  public NavigationPlugin_MembersInjector() {
  }

  public static MembersInjector<NavigationPlugin> create() {
    return new NavigationPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(NavigationPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(NavigationPlugin instance) {
    instance.register();
  }
}
