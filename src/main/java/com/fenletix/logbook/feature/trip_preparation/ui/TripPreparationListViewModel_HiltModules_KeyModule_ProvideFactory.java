/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. get() and the static provide() both
 * return the module's constant true. create() always returns one shared instance stored in a
 * nested holder class, which the JVM initializes the first time create() accesses it.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

import dagger.internal.Factory;

public final class TripPreparationListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TripPreparationListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TripPreparationListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TripPreparationListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TripPreparationListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
