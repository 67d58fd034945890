/*
 * Class name used as the lazy map key for the BindsModule entry.
 */
package com.fenletix.logbook.feature.tiles.ui;

public final class MapServerListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.tiles.ui.MapServerListViewModel";

  static MapServerListViewModel keepFieldType;
}
