/*
 * Supplies the constant true that marks SogOverlayViewModel in Hilt's key set. get and provide
 * both delegate to KeyModule.provide, so every call returns the same value.
 */
package com.fenletix.logbook.feature.coach;

import dagger.internal.Factory;

public final class SogOverlayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SogOverlayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SogOverlayViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded, and the shared instance built, only on the first create call,
   * which gives a lazy singleton without locking.
   */
  private static final class InstanceHolder {
    static final SogOverlayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SogOverlayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
