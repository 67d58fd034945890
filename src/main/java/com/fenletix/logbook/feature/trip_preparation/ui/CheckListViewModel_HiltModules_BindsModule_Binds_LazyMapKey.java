/*
 * Pairs the fully qualified class name used as the string key for the BindsModule map entry with a
 * static field of the view model's type.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

public final class CheckListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CheckListViewModel keepFieldType;

  /**
   * If CheckListViewModel is renamed or moved, this string no longer matches the class.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trip_preparation.ui.CheckListViewModel";
}
