/*
 * Supplies the true marker for TransferListItemViewModel's key-set entry by calling
 * KeyModule.provide. The factory has no fields, so create always returns one shared instance.
 */
package com.fenletix.android.feature.cash.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransferListItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TransferListItemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TransferListItemViewModel_HiltModules.KeyModule.provide();
  }

  // The single instance is built on the first create call, when this holder class initializes.
  private static final class InstanceHolder {
    static final TransferListItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferListItemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
