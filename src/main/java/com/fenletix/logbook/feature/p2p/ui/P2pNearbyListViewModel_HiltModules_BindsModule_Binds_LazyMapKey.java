package com.fenletix.logbook.feature.p2p.ui;

/**
 * Keeps the class name used as the lazy class key of the view model binding.
 */
public final class P2pNearbyListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The field keeps the view model type referenced so the class named below stays resolvable.
   */
  static P2pNearbyListViewModel keepFieldType;

  /**
   * Must match the fully qualified name of P2pNearbyListViewModel, or the lazy key lookup fails.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.p2p.ui.P2pNearbyListViewModel";
}
