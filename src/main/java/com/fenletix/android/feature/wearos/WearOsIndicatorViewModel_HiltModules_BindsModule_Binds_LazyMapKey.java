/*
 * Names the view model class as a string key for the ViewModel map binding.
 */
package com.fenletix.android.feature.wearos;

public final class WearOsIndicatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.android.feature.wearos.WearOsIndicatorViewModel";

  static WearOsIndicatorViewModel keepFieldType;
}
