/*
 * Invokes BoardCashPlugin.register on a finished instance. injectMembers delegates to the static
 * injectRegister, and the injector itself keeps no fields.
 */
package com.fenletix.android.feature.cash;

import dagger.MembersInjector;

public final class BoardCashPlugin_MembersInjector implements MembersInjector<BoardCashPlugin> {
  public BoardCashPlugin_MembersInjector() {
  }

  public static MembersInjector<BoardCashPlugin> create() {
    return new BoardCashPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(BoardCashPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(BoardCashPlugin instance) {
    instance.register();
  }
}
