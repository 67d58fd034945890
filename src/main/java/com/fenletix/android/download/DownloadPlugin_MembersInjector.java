/*
 * Calls DownloadPlugin.register on an already built plugin. injectMembers and the static
 * injectRegister both reduce to that single call, and the injector holds no state.
 */
package com.fenletix.android.download;

import dagger.MembersInjector;

public final class DownloadPlugin_MembersInjector implements MembersInjector<DownloadPlugin> {
  public DownloadPlugin_MembersInjector() {
  }

  public static MembersInjector<DownloadPlugin> create() {
    return new DownloadPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(DownloadPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(DownloadPlugin instance) {
    instance.register();
  }
}
