/*
 * Holds the list item view model's class name as lazy key text, with a field of that type.
 */
package com.fenletix.logbook.feature.meteo.ui;

public final class MeteoListItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MeteoListItemViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.meteo.ui.MeteoListItemViewModel";
}
