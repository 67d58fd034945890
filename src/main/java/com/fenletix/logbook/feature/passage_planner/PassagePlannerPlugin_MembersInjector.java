/*
 * The only member-injection step for PassagePlannerPlugin is a call to its register() method. Both
 * injectMembers and the static injectRegister end in that call, and the factory calls the static
 * form directly after construction.
 */
package com.fenletix.logbook.feature.passage_planner;

import dagger.MembersInjector;

public final class PassagePlannerPlugin_MembersInjector implements MembersInjector<PassagePlannerPlugin> {
  public PassagePlannerPlugin_MembersInjector() {
  }

  public static MembersInjector<PassagePlannerPlugin> create() {
    return new PassagePlannerPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(PassagePlannerPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(PassagePlannerPlugin instance) {
    instance.register();
  }
}
