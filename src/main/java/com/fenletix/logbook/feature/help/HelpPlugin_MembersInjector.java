package com.fenletix.logbook.feature.help;

import dagger.MembersInjector;

/**
 * This injector has no dependencies, and its only step is calling register().
 */
public final class HelpPlugin_MembersInjector implements MembersInjector<HelpPlugin> {
  public HelpPlugin_MembersInjector() {
  }

  public static MembersInjector<HelpPlugin> create() {
    return new HelpPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(HelpPlugin instance) {
    injectRegister(instance);
  }

  /**
   * Each call registers the instance again.
   */
  public static void injectRegister(HelpPlugin instance) {
    instance.register();
  }
}
