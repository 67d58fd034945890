/*
 * Pairs the string key naming SupportRequestViewModel for the KeyModule entry with a static field
 * of that type.
 */
package com.fenletix.logbook.feature.support_request;

public final class SupportRequestViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SupportRequestViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.support_request.SupportRequestViewModel";
}
