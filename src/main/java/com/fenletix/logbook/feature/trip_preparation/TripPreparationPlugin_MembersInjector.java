/*
 * Performs member injection for TripPreparationPlugin, which here is just a call to its register()
 * method. injectMembers and the static injectRegister both lead to that single call.
 */
package com.fenletix.logbook.feature.trip_preparation;

import dagger.MembersInjector;

public final class TripPreparationPlugin_MembersInjector implements MembersInjector<TripPreparationPlugin> {
  public static MembersInjector<TripPreparationPlugin> create() {
    return new TripPreparationPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(TripPreparationPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(TripPreparationPlugin instance) {
    instance.register();
  }
}
