/*
 * Supplies the key-set entry for KeepScreenAlwaysOnViewModel by delegating to KeyModule.provide,
 * which returns true. The factory has no state, so create always returns the one instance that
 * InstanceHolder creates on first use.
 */
package com.fenletix.android.ui.compose.main;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KeepScreenAlwaysOnViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static KeepScreenAlwaysOnViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KeepScreenAlwaysOnViewModel_HiltModules.KeyModule.provide();
  }

  // Holding the instance in a nested class delays its creation until create is first called.
  private static final class InstanceHolder {
    static final KeepScreenAlwaysOnViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KeepScreenAlwaysOnViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
