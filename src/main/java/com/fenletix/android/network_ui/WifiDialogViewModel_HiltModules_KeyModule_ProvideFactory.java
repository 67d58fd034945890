/*
 * Wraps WifiDialogViewModel_HiltModules.KeyModule.provide() as a Factory of Boolean, so get()
 * always returns a boxed true. create() returns one shared instance held by a nested class.
 */
package com.fenletix.android.network_ui;

import dagger.internal.Factory;

/**
 * @see WifiDialogViewModel_HiltModules.KeyModule#provide()
 */
public final class WifiDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WifiDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class defers building that instance until create() is first called.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WifiDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WifiDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WifiDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
