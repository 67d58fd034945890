package com.fenletix.logbook.feature.ratings;

/**
 * Holds the name of the class key, "com.fenletix.logbook.feature.ratings.RateDialogViewModel",
 * used by the lazy class-key map.
 */
public final class RateDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The key name.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.ratings.RateDialogViewModel";

  /**
   * Not read anywhere; keeps a reference to the key type.
   */
  static RateDialogViewModel keepFieldType;
}
