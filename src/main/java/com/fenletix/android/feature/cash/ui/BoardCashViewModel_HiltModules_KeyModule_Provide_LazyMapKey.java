package com.fenletix.android.feature.cash.ui;

/**
 * Records the class name behind KeyModule.provide's lazy class key; keepFieldType keeps
 * BoardCashViewModel referenced.
 */
public final class BoardCashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.android.feature.cash.ui.BoardCashViewModel";

  @SuppressWarnings("unused")
  static BoardCashViewModel keepFieldType;
}
