/*
 * Performs the post-construction step for WindPlugin, which consists only of calling its
 * register() method. WindPlugin_Factory calls injectRegister directly after it constructs each
 * instance.
 */
package com.fenletix.logbook.feature.wind;

import dagger.MembersInjector;

public final class WindPlugin_MembersInjector implements MembersInjector<WindPlugin> {
  public WindPlugin_MembersInjector() {
  }

  public static MembersInjector<WindPlugin> create() {
    return new WindPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(WindPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(WindPlugin instance) {
    instance.register();
  }
}
