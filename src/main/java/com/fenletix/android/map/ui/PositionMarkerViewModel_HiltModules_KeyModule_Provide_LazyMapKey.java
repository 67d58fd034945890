package com.fenletix.android.map.ui;

/**
 * Holds the class name used as the lazy map key for the view model.
 */
public final class PositionMarkerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This field is never read. Its declared type keeps the view model class referenced alongside
   * the key name below.
   */
  static PositionMarkerViewModel keepFieldType;

  /**
   * Must match the view model's fully qualified class name, because the lazy map is keyed by this
   * string rather than by the class object.
   */
  public static String lazyClassKeyName = "com.fenletix.android.map.ui.PositionMarkerViewModel";
}
