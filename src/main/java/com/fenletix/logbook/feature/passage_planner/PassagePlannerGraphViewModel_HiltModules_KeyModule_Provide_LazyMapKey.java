package com.fenletix.logbook.feature.passage_planner;

/**
 * Keeps the class name used as the lazy class key of the view model key provider.
 */
public final class PassagePlannerGraphViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The field keeps the view model type referenced so the class named below stays resolvable.
   */
  static PassagePlannerGraphViewModel keepFieldType;

  /**
   * Must match the fully qualified name of PassagePlannerGraphViewModel, or the lazy key lookup
   * fails.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.passage_planner.PassagePlannerGraphViewModel";
}
