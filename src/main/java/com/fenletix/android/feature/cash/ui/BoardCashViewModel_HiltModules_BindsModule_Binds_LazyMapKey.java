package com.fenletix.android.feature.cash.ui;

/**
 * Records the class name behind BindsModule.binds' lazy class key; keepFieldType keeps
 * BoardCashViewModel referenced.
 */
public final class BoardCashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.android.feature.cash.ui.BoardCashViewModel";

  @SuppressWarnings("unused")
  static BoardCashViewModel keepFieldType;
}
