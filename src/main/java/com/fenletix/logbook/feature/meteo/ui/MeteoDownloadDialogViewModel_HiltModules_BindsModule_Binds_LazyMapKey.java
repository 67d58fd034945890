/*
 * Holds the dialog view model's class name as lazy key text, next to a field of that type.
 */
package com.fenletix.logbook.feature.meteo.ui;

public final class MeteoDownloadDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MeteoDownloadDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.meteo.ui.MeteoDownloadDialogViewModel";
}
