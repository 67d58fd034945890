/*
 * Supplies the boolean entry for the key-set binding of YachtListViewModel. Both get() and
 * provide() forward to the module's provide(), and create() hands back one shared factory that is
 * held in a lazily initialized holder class.
 */
package com.fenletix.logbook.feature.trips.ui;

import dagger.internal.Factory;

public final class YachtListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static YachtListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return YachtListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final YachtListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YachtListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
