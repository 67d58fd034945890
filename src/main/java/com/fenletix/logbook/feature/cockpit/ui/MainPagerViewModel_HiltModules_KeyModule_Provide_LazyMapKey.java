/*
 * Holds MainPagerViewModel's fully qualified name, the string key of its KeyModule map entry.
 */
package com.fenletix.logbook.feature.cockpit.ui;

public final class MainPagerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.cockpit.ui.MainPagerViewModel";

  static MainPagerViewModel keepFieldType;
}
