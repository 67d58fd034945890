/*
 * Holds the class name string that serves as PeopleListViewModel's map key for the bind step.
 */
package com.fenletix.android.feature.contacts.ui;

public final class PeopleListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static PeopleListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.feature.contacts.ui.PeopleListViewModel";
}
