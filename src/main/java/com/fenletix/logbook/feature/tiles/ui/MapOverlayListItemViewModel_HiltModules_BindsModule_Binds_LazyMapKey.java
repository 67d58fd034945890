package com.fenletix.logbook.feature.tiles.ui;

/**
 * Class-name string used as the lazy map key for BindsModule.binds. It must match the fully
 * qualified name of MapOverlayListItemViewModel.
 */
public final class MapOverlayListItemViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This class should never be used, but it produces the string value of the lazy map key so it can
   * be processed by the Hilt compiler.
   */
  static MapOverlayListItemViewModel keepFieldType;

  /**
   * The lazy map key for the binding contributed by {@link
   * com.fenletix.logbook.feature.tiles.ui.MapOverlayListItemViewModel_HiltModules.BindsModule#binds(MapOverlayListItemViewModel)}
   *
   * @see com.fenletix.logbook.feature.tiles.ui.MapOverlayListItemViewModel_HiltModules.BindsModule#binds(MapOverlayListItemViewModel)
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.tiles.ui.MapOverlayListItemViewModel";
}
