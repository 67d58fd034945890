package com.fenletix.android.network_ui;

/**
 * Holds the class name used as the lazy map key for the view model.
 */
public final class WifiDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Never read. Its type keeps the view model class referenced.
   */
  static WifiDialogViewModel keepFieldType;

  /**
   * Keyed by this exact class name string.
   */
  public static String lazyClassKeyName = "com.fenletix.android.network_ui.WifiDialogViewModel";
}
