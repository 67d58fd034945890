/*
 * Supplies KeyModule's boolean entry through the Factory interface by delegating to
 * KeyModule.provide(), so get() always returns true.
 */
package com.fenletix.logbook.feature.instrument_alarm;

import dagger.internal.Factory;

public final class InstrumentAlarmListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InstrumentAlarmListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InstrumentAlarmListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created on the first create() call, and the JVM initializes the holder class only
   * once, so every create() returns the same object.
   */
  private static final class InstanceHolder {
    static final InstrumentAlarmListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InstrumentAlarmListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
