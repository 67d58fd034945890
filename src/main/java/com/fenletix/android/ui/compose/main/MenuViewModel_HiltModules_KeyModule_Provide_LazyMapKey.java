/*
 * Holds MenuViewModel's class name as the string form of the key-set entry's lazy key, plus a null
 * field of that type.
 */
package com.fenletix.android.ui.compose.main;

public final class MenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("nullness:initialization.fields.uninitialized")
  public static String lazyClassKeyName = "com.fenletix.android.ui.compose.main.MenuViewModel";

  static MenuViewModel keepFieldType = null;
}
