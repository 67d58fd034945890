/*
 * Holds the class name used as the lazy map key of ItemProcessingViewModel.
 */
package com.fenletix.android.services;

public final class ItemProcessingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the ItemProcessingViewModel type referenced so shrinking retains the class named below.
   */
  static ItemProcessingViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.fenletix.android.services.ItemProcessingViewModel";
}
