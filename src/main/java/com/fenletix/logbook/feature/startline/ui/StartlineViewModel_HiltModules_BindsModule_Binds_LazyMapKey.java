/*
 * Pairs the string key naming StartlineViewModel for the BindsModule map entry with a static field
 * of that type.
 */
package com.fenletix.logbook.feature.startline.ui;

public final class StartlineViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static StartlineViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.startline.ui.StartlineViewModel";
}
