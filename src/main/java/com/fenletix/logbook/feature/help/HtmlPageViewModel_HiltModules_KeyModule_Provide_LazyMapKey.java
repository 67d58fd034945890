package com.fenletix.logbook.feature.help;

/**
 * The name and the field type must change together if the class is renamed.
 */
public final class HtmlPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HtmlPageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.help.HtmlPageViewModel";
}
