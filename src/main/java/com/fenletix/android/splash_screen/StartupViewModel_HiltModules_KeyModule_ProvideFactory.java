/*
 * Supplies the key-set marker for StartupViewModel. get forwards to KeyModule.provide, which
 * always returns true, and create returns one shared instance that the nested holder class builds
 * on first use.
 */
package com.fenletix.android.splash_screen;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StartupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StartupViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StartupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
