/*
 * Holds the download view model's class name as lazy key text, beside a field of that type.
 */
package com.fenletix.logbook.feature.meteo.ui;

public final class MeteoDownloadViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MeteoDownloadViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.meteo.ui.MeteoDownloadViewModel";
}
