/*
 * Holds the class name string that serves as TransferListItemViewModel's map key for the key-set
 * step.
 */
package com.fenletix.android.feature.cash.ui;

public final class TransferListItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static TransferListItemViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.feature.cash.ui.TransferListItemViewModel";
}
