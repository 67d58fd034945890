package com.fenletix.logbook.feature.help;

import dagger.internal.Factory;

/**
 * This is stateless, but every get() makes a new plugin and registers it.
 */
public final class HelpPlugin_Factory implements Factory<HelpPlugin> {
  @Override
  public HelpPlugin get() {
    HelpPlugin instance = newInstance();
    // register() runs right after construction, before the instance is returned.
    HelpPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static HelpPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HelpPlugin newInstance() {
    return new HelpPlugin();
  }

  private static final class InstanceHolder {
    static final HelpPlugin_Factory INSTANCE = new HelpPlugin_Factory();
  }
}
