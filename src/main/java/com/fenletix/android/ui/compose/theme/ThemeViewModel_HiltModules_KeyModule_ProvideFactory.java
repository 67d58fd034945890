/*
 * Supplies KeyModule's marker value to the injector: get and provide both forward to
 * KeyModule.provide, and create hands out one shared instance.
 */
package com.fenletix.android.ui.compose.theme;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThemeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ThemeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ThemeViewModel_HiltModules.KeyModule.provide();
  }

  // Built on first use of create; class initialisation makes that thread-safe.
  private static final class InstanceHolder {
    static final ThemeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ThemeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
