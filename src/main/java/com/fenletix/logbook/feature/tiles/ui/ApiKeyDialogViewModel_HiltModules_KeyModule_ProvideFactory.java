/*
 * Supplies the key-set marker for ApiKeyDialogViewModel by delegating to KeyModule.provide, so get
 * always yields true.
 */
package com.fenletix.logbook.feature.tiles.ui;

import dagger.internal.Factory;

public final class ApiKeyDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ApiKeyDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApiKeyDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder creates the single shared factory only when create first touches it, and class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    static final ApiKeyDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApiKeyDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
