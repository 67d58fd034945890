/*
 * Gives the class name string that keys KeyModule's StartupViewModel marker entry, matched by name
 * like the BindsModule entry.
 */
package com.fenletix.android.splash_screen;

public final class StartupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the StartupViewModel type referenced so shrinking retains the class named below.
   */
  static StartupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.splash_screen.StartupViewModel";
}
