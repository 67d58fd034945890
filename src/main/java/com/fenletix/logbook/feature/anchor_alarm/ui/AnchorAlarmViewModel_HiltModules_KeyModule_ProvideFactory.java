/*
 * Supplies the Boolean value that Hilt's key-set map holds for the anchor-alarm view model. Both
 * get and the static provide delegate to KeyModule.provide, and create returns one shared
 * instance.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui;

import dagger.internal.Factory;

public final class AnchorAlarmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AnchorAlarmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AnchorAlarmViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM loads this holder only on the first create call, so the single instance is built
   * lazily and thread-safely.
   */
  private static final class InstanceHolder {
    static final AnchorAlarmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnchorAlarmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
