package com.fenletix.android.feature.cash.ui;

/**
 * Stores the class name for BindsModule.binds' lazy class key; keepFieldType keeps
 * ExpenseListItemViewModel referenced.
 */
public final class ExpenseListItemViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.android.feature.cash.ui.ExpenseListItemViewModel";

  @SuppressWarnings("unused")
  static ExpenseListItemViewModel keepFieldType;
}
