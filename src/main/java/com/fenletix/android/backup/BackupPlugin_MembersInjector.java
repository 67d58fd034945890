/*
 * Performs member injection for BackupPlugin, which only calls register on the instance. Both
 * injectMembers and the static injectRegister end in that one call.
 */
package com.fenletix.android.backup;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackupPlugin_MembersInjector implements MembersInjector<BackupPlugin> {
  public BackupPlugin_MembersInjector() {
  }

  public static MembersInjector<BackupPlugin> create() {
    return new BackupPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(BackupPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(BackupPlugin instance) {
    instance.register();
  }
}
