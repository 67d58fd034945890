/*
 * Holds the class name string that serves as ExpenseViewModel's map key in the key-set step.
 */
package com.fenletix.android.feature.cash.ui;

public final class ExpenseViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static ExpenseViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.feature.cash.ui.ExpenseViewModel";
}
