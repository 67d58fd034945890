/*
 * Pairs the string key naming SupportRequestViewModel for the BindsModule map entry with a static
 * field of that type.
 */
package com.fenletix.logbook.feature.support_request;

public final class SupportRequestViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SupportRequestViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.support_request.SupportRequestViewModel";
}
