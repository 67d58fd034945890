/*
 * Supplies the constant true that KeyModule contributes for LogEntryFormViewModel. One shared
 * factory sits in a nested holder class, so it is created on the first create() call and reused
 * after that.
 */
package com.fenletix.logbook.feature.trips.ui;

import dagger.internal.Factory;

public final class LogEntryFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The boolean from provide() is autoboxed to Boolean to fit Factory<Boolean>.
    return provide();
  }

  public static LogEntryFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LogEntryFormViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LogEntryFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogEntryFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
