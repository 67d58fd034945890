package com.fenletix.logbook.feature.export;

/**
 * The string has to match the class name of the keepFieldType field.
 */
public final class ExportDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ExportDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.export.ExportDialogViewModel";
}
