package com.fenletix.logbook.feature.tiles.ui;

/**
 * Class-name string used as the lazy map key for BindsModule.binds. It must match the fully
 * qualified name of MapFileListItemViewModel.
 */
public final class MapFileListItemViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This class should never be used, but it produces the string value of the lazy map key so it can
   * be processed by the Hilt compiler.
   */
  static MapFileListItemViewModel keepFieldType;

  /**
   * The lazy map key for the binding contributed by {@link
   * com.fenletix.logbook.feature.tiles.ui.MapFileListItemViewModel_HiltModules.BindsModule#binds(MapFileListItemViewModel)}
   *
   * @see com.fenletix.logbook.feature.tiles.ui.MapFileListItemViewModel_HiltModules.BindsModule#binds(MapFileListItemViewModel)
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.tiles.ui.MapFileListItemViewModel";
}
