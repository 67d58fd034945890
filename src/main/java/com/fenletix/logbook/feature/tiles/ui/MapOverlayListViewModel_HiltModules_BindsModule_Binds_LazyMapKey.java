/*
 * Class name used as the lazy map key for the BindsModule entry.
 */
package com.fenletix.logbook.feature.tiles.ui;

public final class MapOverlayListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.tiles.ui.MapOverlayListViewModel";

  static MapOverlayListViewModel keepFieldType;
}
