/*
 * Member injection for TilesPlugin consists only of calling its register method; injectMembers and
 * the static injectRegister both end in that one call.
 */
package com.fenletix.logbook.feature.tiles;

import dagger.MembersInjector;

public final class TilesPlugin_MembersInjector implements MembersInjector<TilesPlugin> {
  public TilesPlugin_MembersInjector() {
  }

  public static MembersInjector<TilesPlugin> create() {
    return new TilesPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(TilesPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(TilesPlugin instance) {
    instance.register();
  }
}
