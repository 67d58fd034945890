package com.fenletix.android.network_ui;

/**
 * Holds the class name used as the lazy map key for the view model.
 */
public final class WifiDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Only the type of this unread field matters, keeping the class referenced with its key name.
   */
  static WifiDialogViewModel keepFieldType;

  /**
   * Must be the view model's fully qualified name, because the lazy map is keyed by this string.
   */
  public static String lazyClassKeyName = "com.fenletix.android.network_ui.WifiDialogViewModel";
}
