package com.fenletix.android.map.ui;

/**
 * Holds the class name used as the lazy map key for the view model.
 */
public final class TargetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Only this field's type matters. It keeps the view model class referenced next to the key
   * string.
   */
  static TargetViewModel keepFieldType;

  /**
   * The lazy class key is this exact name string, so it must track the class's package and name.
   */
  public static String lazyClassKeyName = "com.fenletix.android.map.ui.TargetViewModel";
}
