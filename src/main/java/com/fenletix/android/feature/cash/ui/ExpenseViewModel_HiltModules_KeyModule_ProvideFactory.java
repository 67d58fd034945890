/*
 * Supplies the true marker for ExpenseViewModel's key-set entry by delegating to
 * KeyModule.provide. The factory holds no state, so create hands back one shared instance.
 */
package com.fenletix.android.feature.cash.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExpenseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExpenseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExpenseViewModel_HiltModules.KeyModule.provide();
  }

  // The instance is built when this holder class is first initialized, which happens on the first
  // create call.
  private static final class InstanceHolder {
    static final ExpenseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExpenseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
