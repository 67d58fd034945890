/*
 * Calls register() on a RatingPlugin after construction. injectMembers and the static
 * injectRegister do the same thing, and the static form is the one RatingPlugin_Factory.get calls.
 */
package com.fenletix.logbook.feature.ratings;

import dagger.MembersInjector;

public final class RatingPlugin_MembersInjector implements MembersInjector<RatingPlugin> {
  public RatingPlugin_MembersInjector() {
  }

  public static MembersInjector<RatingPlugin> create() {
    return new RatingPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(RatingPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(RatingPlugin instance) {
    instance.register();
  }
}
