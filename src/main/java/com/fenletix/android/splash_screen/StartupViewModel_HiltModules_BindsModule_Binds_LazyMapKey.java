/*
 * Gives the class name string that keys BindsModule's StartupViewModel entry, because lazy class
 * keys are resolved by name.
 */
package com.fenletix.android.splash_screen;

public final class StartupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the StartupViewModel type referenced so shrinking retains the class named below.
   */
  static StartupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.splash_screen.StartupViewModel";
}
