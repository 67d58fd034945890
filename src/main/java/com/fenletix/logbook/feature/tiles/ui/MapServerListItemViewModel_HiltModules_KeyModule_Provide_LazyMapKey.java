/*
 * Class name used as the lazy map key for the KeyModule entry of the list item ViewModel.
 */
package com.fenletix.logbook.feature.tiles.ui;

public final class MapServerListItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.tiles.ui.MapServerListItemViewModel";

  static MapServerListItemViewModel keepFieldType;
}
