package com.fenletix.logbook.feature.announcement;

/**
 * Generated class to carry the string key to generate key for use in binding {@link dagger.multibindings.LazyClassKey}
 */
public final class AnnouncementDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps a reference to the view model type so shrinking tools keep the class.
   */
  static AnnouncementDialogViewModel keepFieldType;

  /**
   * Must match the fully qualified class name or the lazy key will not resolve.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.announcement.AnnouncementDialogViewModel";
}
