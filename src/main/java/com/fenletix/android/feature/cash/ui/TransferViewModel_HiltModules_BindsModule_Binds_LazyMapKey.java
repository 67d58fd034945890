/*
 * Holds the class name string that serves as TransferViewModel's map key for the bind step.
 */
package com.fenletix.android.feature.cash.ui;

public final class TransferViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static TransferViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.feature.cash.ui.TransferViewModel";
}
