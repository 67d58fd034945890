/*
 * Pairs the view model's class name, as lazy map key text, with a field of its type.
 */
package com.fenletix.logbook.feature.meteo.ui;

public final class MeteoConditionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MeteoConditionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.meteo.ui.MeteoConditionViewModel";
}
