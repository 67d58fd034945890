/*
 * Calls register() on a SettingsPlugin after construction. injectMembers and the static
 * injectRegister do the same thing, and SettingsPlugin_Factory.get calls the static form.
 */
package com.fenletix.logbook.feature.settings;

import dagger.MembersInjector;

public final class SettingsPlugin_MembersInjector implements MembersInjector<SettingsPlugin> {
  public SettingsPlugin_MembersInjector() {
  }

  public static MembersInjector<SettingsPlugin> create() {
    return new SettingsPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(SettingsPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(SettingsPlugin instance) {
    instance.register();
  }
}
