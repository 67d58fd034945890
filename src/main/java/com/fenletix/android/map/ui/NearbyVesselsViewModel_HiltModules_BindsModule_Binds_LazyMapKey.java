package com.fenletix.android.map.ui;

/**
 * Records NearbyVesselsViewModel's fully qualified name as the lazy class key of the BindsModule
 * entry.
 */
public final class NearbyVesselsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NearbyVesselsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.map.ui.NearbyVesselsViewModel";
}
