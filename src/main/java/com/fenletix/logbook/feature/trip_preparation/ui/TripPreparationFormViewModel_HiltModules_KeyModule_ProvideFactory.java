/*
 * Exposes KeyModule.provide() as a Factory of Boolean. Both get() and the static provide() return
 * the module's constant true. create() returns a single shared instance kept in a nested holder
 * class, and the JVM initializes that holder only when create() first touches it.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

import dagger.internal.Factory;

public final class TripPreparationFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TripPreparationFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TripPreparationFormViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TripPreparationFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TripPreparationFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
