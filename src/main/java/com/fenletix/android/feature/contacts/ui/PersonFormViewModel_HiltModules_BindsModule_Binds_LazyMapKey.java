/*
 * Holds the class name string that serves as PersonFormViewModel's map key for the bind step.
 */
package com.fenletix.android.feature.contacts.ui;

public final class PersonFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static PersonFormViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.feature.contacts.ui.PersonFormViewModel";
}
