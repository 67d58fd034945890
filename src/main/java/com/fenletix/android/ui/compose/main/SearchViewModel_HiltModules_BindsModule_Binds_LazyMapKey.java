/*
 * String form of SearchViewModel's class name for the binds entry's lazy key, plus a null field of
 * that type.
 */
package com.fenletix.android.ui.compose.main;

public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("nullness:initialization.fields.uninitialized")
  public static String lazyClassKeyName = "com.fenletix.android.ui.compose.main.SearchViewModel";

  static SearchViewModel keepFieldType = null;
}
