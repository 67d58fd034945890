/*
 * Returns the fixed true value that KeyModule contributes for LogEntryListViewModel. A nested
 * holder class keeps one shared factory, which is created when create() first touches the holder.
 */
package com.fenletix.logbook.feature.trips.ui;

import dagger.internal.Factory;

public final class LogEntryListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the boolean from provide() to satisfy Factory<Boolean>.
    return provide();
  }

  public static LogEntryListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LogEntryListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LogEntryListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogEntryListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
