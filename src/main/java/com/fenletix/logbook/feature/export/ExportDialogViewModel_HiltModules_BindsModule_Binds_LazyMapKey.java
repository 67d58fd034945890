package com.fenletix.logbook.feature.export;

/**
 * The name must stay the exact fully qualified name of the keepFieldType class.
 */
public final class ExportDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ExportDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.export.ExportDialogViewModel";
}
