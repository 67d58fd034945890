/*
 * Pairs the fully qualified class name used as the KeyModule's lazy map key with a static field
 * typed as the dialog view model.
 */
package com.fenletix.logbook.feature.meteo.ui;

public final class MeteoParametersDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MeteoParametersDialogViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.meteo.ui.MeteoParametersDialogViewModel";
}
