/*
 * Pairs the fully qualified view-model class name used as the BindsModule's lazy map key with a
 * static field typed as that view model.
 */
package com.fenletix.logbook.feature.meteo.ui;

public final class MeteoMapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MeteoMapViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.meteo.ui.MeteoMapViewModel";
}
