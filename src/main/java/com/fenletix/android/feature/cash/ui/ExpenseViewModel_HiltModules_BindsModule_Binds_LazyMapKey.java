/*
 * Holds the class name string that serves as ExpenseViewModel's map key in the bind step.
 */
package com.fenletix.android.feature.cash.ui;

public final class ExpenseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static ExpenseViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.feature.cash.ui.ExpenseViewModel";
}
