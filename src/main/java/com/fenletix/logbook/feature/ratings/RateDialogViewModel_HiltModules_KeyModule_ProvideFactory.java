/*
 * Supplies the key-set entry for RateDialogViewModel by delegating to KeyModule.provide. The
 * factory has no dependencies and no state, so one shared instance serves every caller.
 */
package com.fenletix.logbook.feature.ratings;

import dagger.internal.Factory;

public final class RateDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RateDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first access, so the JVM creates the shared instance lazily
    // and only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RateDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RateDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RateDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
