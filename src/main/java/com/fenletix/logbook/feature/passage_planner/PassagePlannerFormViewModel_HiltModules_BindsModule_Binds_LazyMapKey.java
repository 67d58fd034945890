package com.fenletix.logbook.feature.passage_planner;

/**
 * Keeps the class name used as the lazy class key of the view model binding.
 */
public final class PassagePlannerFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The field keeps the view model type referenced so the class named below stays resolvable.
   */
  static PassagePlannerFormViewModel keepFieldType;

  /**
   * Must match the fully qualified name of PassagePlannerFormViewModel, or the lazy key lookup
   * fails.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.passage_planner.PassagePlannerFormViewModel";
}
