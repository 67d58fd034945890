package com.fenletix.logbook.feature.help;

/**
 * The string has to match the keepFieldType class's fully qualified name.
 */
public final class HtmlPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HtmlPageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.help.HtmlPageViewModel";
}
