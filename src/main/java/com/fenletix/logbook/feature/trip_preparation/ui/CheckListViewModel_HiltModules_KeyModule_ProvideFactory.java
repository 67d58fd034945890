/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean, so get() and the static provide()
 * both return the module's constant true. create() always hands back one shared instance, which is
 * stored in a nested holder class that the JVM initializes on first access.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

import dagger.internal.Factory;

public final class CheckListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CheckListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CheckListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CheckListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
