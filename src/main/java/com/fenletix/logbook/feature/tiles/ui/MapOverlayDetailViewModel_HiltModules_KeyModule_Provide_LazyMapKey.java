package com.fenletix.logbook.feature.tiles.ui;

/**
 * Lazy map key string for KeyModule.provide; it must equal the key used by the BindsModule entry
 * so the two maps line up.
 */
public final class MapOverlayDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This class should never be used, but it produces the string value of the lazy map key so it can
   * be processed by the Hilt compiler.
   */
  static MapOverlayDetailViewModel keepFieldType;

  /**
   * The lazy map key for the binding contributed by {@link
   * com.fenletix.logbook.feature.tiles.ui.MapOverlayDetailViewModel_HiltModules.KeyModule#provide()}
   *
   * @see com.fenletix.logbook.feature.tiles.ui.MapOverlayDetailViewModel_HiltModules.KeyModule#provide()
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.tiles.ui.MapOverlayDetailViewModel";
}
