/*
 * Records MapViewModel's fully qualified name as the lazy class key of the KeyModule entry.
 */
package com.fenletix.android.map.ui;

public final class MapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MapViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.map.ui.MapViewModel";
}
