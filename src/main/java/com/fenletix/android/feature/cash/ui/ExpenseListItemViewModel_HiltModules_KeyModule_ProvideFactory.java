package com.fenletix.android.feature.cash.ui;

import dagger.internal.Factory;

/**
 * Wraps KeyModule.provide's constant true as a Factory<Boolean>. create returns one shared
 * instance, which is built the first time InstanceHolder is loaded.
 */
public final class ExpenseListItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the boolean from provide into a Boolean.
    return provide();
  }

  public static ExpenseListItemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExpenseListItemViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ExpenseListItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExpenseListItemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
