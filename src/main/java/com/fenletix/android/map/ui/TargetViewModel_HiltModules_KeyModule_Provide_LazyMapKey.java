package com.fenletix.android.map.ui;

/**
 * Holds the class name used as the lazy map key for the view model.
 */
public final class TargetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Never read. Its type keeps the view model class tied to this key.
   */
  static TargetViewModel keepFieldType;

  /**
   * Must equal the class's fully qualified name, since lookups use the string as the key.
   */
  public static String lazyClassKeyName = "com.fenletix.android.map.ui.TargetViewModel";
}
