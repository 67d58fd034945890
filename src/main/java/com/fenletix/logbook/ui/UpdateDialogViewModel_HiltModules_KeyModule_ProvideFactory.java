/*
 * Factory for KeyModule's marker entry. get boxes the result of provide, which is always true, and
 * create hands out one shared instance that the nested holder class creates on first use.
 */
package com.fenletix.logbook.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpdateDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdateDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final UpdateDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
