/*
 * Calls FsPlugin.register as the member-injection step. The factory calls injectRegister directly
 * right after constructing the plugin.
 */
package com.fenletix.android.fs;

import dagger.MembersInjector;

public final class FsPlugin_MembersInjector implements MembersInjector<FsPlugin> {
  @Override
  public void injectMembers(FsPlugin instance) {
    injectRegister(instance);
  }

  public static MembersInjector<FsPlugin> create() {
    return new FsPlugin_MembersInjector();
  }

  public static void injectRegister(FsPlugin instance) {
    instance.register();
  }
}
