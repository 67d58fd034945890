/*
 * Holds the class name string that serves as TransferViewModel's map key for the key-set step.
 */
package com.fenletix.android.feature.cash.ui;

public final class TransferViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static TransferViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.feature.cash.ui.TransferViewModel";
}
