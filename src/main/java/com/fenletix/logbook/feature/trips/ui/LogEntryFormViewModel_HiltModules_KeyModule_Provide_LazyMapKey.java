package com.fenletix.logbook.feature.trips.ui;

// Class name of the view model, used as the lazy class key.
public final class LogEntryFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This must match the fully qualified class name exactly, or the lazy key lookup will not find
   * the view model.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trips.ui.LogEntryFormViewModel";

  /**
   * The field is never read. Its type keeps a reference to the view model class.
   */
  static LogEntryFormViewModel keepFieldType;
}
