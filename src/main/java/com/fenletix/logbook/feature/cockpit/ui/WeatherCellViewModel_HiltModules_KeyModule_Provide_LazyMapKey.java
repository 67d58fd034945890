package com.fenletix.logbook.feature.cockpit.ui;

/**
 * This keeps the class name string and the field type in step, so renaming the view model must
 * update both.
 */
public final class WeatherCellViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WeatherCellViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.cockpit.ui.WeatherCellViewModel";
}
