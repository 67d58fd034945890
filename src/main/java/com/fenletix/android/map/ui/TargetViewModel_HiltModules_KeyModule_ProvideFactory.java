/*
 * Exposes TargetViewModel's key-set entry as a Factory. get() always yields true because
 * KeyModule.provide() returns that constant, and create() hands back one shared instance.
 */
package com.fenletix.android.map.ui;

import dagger.internal.Factory;

/**
 * @see TargetViewModel_HiltModules.KeyModule#provide()
 */
public final class TargetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TargetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The instance is built on first use, when the holder class is initialized.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TargetViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TargetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TargetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
