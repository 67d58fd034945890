/*
 * Records the class name that the lazy class key on KeyModule's key-set entry for MainViewModel
 * resolves to.
 */
package com.fenletix.logbook;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the MainViewModel type referenced so shrinking retains the class named below.
   */
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.MainViewModel";
}
