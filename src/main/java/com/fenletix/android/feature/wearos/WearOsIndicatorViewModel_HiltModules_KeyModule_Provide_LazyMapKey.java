/*
 * Gives the same class-name key, here for the key-set boolean contribution.
 */
package com.fenletix.android.feature.wearos;

public final class WearOsIndicatorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.android.feature.wearos.WearOsIndicatorViewModel";

  static WearOsIndicatorViewModel keepFieldType;
}
