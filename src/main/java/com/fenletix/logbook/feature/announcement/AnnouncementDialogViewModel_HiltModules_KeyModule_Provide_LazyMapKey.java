package com.fenletix.logbook.feature.announcement;

/**
 * Generated class to carry the string key to generate key for use in binding {@link dagger.multibindings.LazyClassKey}
 */
public final class AnnouncementDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps a reference to the view model type so shrinking tools keep the class.
   */
  static AnnouncementDialogViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.announcement.AnnouncementDialogViewModel";
}
