/*
 * Supplies the Boolean key-set entry for the announcement dialog view model. Both get and provide
 * delegate to KeyModule.provide, which returns true, and create hands out one shared instance.
 */
package com.fenletix.logbook.feature.announcement;

import dagger.internal.Factory;

public final class AnnouncementDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AnnouncementDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AnnouncementDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create call, so the shared instance is created
   * lazily and only once.
   */
  private static final class InstanceHolder {
    static final AnnouncementDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnnouncementDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
