/*
 * Holds the string class key under which Hilt's lazy view-model map registers RouteListViewModel.
 */
package com.fenletix.logbook.feature.navigation.ui;

public final class RouteListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RouteListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.navigation.ui.RouteListViewModel";
}
