/*
 * Calls TripsPlugin.register on an instance it is given. Having nothing to supply, it holds no
 * state. TripsPlugin_Factory calls the static injectRegister directly after construction.
 */
package com.fenletix.logbook.feature.trips;

import dagger.MembersInjector;

public final class TripsPlugin_MembersInjector implements MembersInjector<TripsPlugin> {
  public TripsPlugin_MembersInjector() {
  }

  public static MembersInjector<TripsPlugin> create() {
    return new TripsPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(TripsPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(TripsPlugin instance) {
    instance.register();
  }
}
