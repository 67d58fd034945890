/*
 * Supplies the key-set value for StartlineViewModel through one shared instance. create returns a
 * singleton held in a nested holder class that is initialised on first use, and get boxes the
 * result of KeyModule.provide, which always returns true.
 */
package com.fenletix.logbook.feature.startline.ui;

import dagger.internal.Factory;

public final class StartlineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StartlineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StartlineViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StartlineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartlineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
