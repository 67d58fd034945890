/*
 * Class name used as the lazy map key for the BindsModule entry of the download ViewModel.
 */
package com.fenletix.logbook.feature.tiles.ui;

public final class MapServerDownloadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.tiles.ui.MapServerDownloadViewModel";

  static MapServerDownloadViewModel keepFieldType;
}
