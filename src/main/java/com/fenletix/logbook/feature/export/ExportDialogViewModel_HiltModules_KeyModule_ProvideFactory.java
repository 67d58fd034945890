package com.fenletix.logbook.feature.export;

import dagger.internal.Factory;

/**
 * This returns the constant true, so a single shared instance is used.
 */
public final class ExportDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExportDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExportDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ExportDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExportDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
