package com.fenletix.android.feature.cash.ui;

/**
 * Holds the class name for BindsModule.binds' lazy class key; keepFieldType references
 * ExchangeRateViewModel.
 */
public final class ExchangeRateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.android.feature.cash.ui.ExchangeRateViewModel";

  @SuppressWarnings("unused")
  static ExchangeRateViewModel keepFieldType;
}
