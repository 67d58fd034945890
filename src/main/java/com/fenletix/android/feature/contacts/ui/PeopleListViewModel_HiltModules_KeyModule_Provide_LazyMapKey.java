/*
 * Holds the class name string that serves as PeopleListViewModel's map key for the key-set step.
 */
package com.fenletix.android.feature.contacts.ui;

public final class PeopleListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static PeopleListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.feature.contacts.ui.PeopleListViewModel";
}
