/*
 * Injects members into an AnchorAlarmPlugin, which here means only calling its register method.
 * injectMembers and the static injectRegister do the same work, and the plugin factory calls
 * injectRegister.
 */
package com.fenletix.logbook.feature.anchor_alarm;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnchorAlarmPlugin_MembersInjector implements MembersInjector<AnchorAlarmPlugin> {
  public AnchorAlarmPlugin_MembersInjector() {
  }

  public static MembersInjector<AnchorAlarmPlugin> create() {
    return new AnchorAlarmPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(AnchorAlarmPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(AnchorAlarmPlugin instance) {
    instance.register();
  }
}
