/*
 * Pairs the string key naming StartlineViewModel for the KeyModule entry with a static field of
 * that type.
 */
package com.fenletix.logbook.feature.startline.ui;

public final class StartlineViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StartlineViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.startline.ui.StartlineViewModel";
}
