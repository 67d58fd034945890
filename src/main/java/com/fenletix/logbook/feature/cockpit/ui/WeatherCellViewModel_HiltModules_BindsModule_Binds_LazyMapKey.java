package com.fenletix.logbook.feature.cockpit.ui;

/**
 * The string must equal the fully qualified name of the keepFieldType class, because the lazy key
 * is looked up by name.
 */
public final class WeatherCellViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WeatherCellViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.cockpit.ui.WeatherCellViewModel";
}
