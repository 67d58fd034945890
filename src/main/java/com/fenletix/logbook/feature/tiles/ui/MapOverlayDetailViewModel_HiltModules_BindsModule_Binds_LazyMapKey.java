package com.fenletix.logbook.feature.tiles.ui;

/**
 * Class-name string used as the lazy map key for BindsModule.binds. It must match the fully
 * qualified name of MapOverlayDetailViewModel.
 */
public final class MapOverlayDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This class should never be used, but it produces the string value of the lazy map key so it can
   * be processed by the Hilt compiler.
   */
  static MapOverlayDetailViewModel keepFieldType;

  /**
   * The lazy map key for the binding contributed by {@link
   * com.fenletix.logbook.feature.tiles.ui.MapOverlayDetailViewModel_HiltModules.BindsModule#binds(MapOverlayDetailViewModel)}
   *
   * @see com.fenletix.logbook.feature.tiles.ui.MapOverlayDetailViewModel_HiltModules.BindsModule#binds(MapOverlayDetailViewModel)
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.tiles.ui.MapOverlayDetailViewModel";
}
