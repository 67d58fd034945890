/*
 * Wraps KeyModule.provide() in a Dagger Factory of Boolean, so get() and the static provide() both
 * yield the constant true. create() does not allocate a new object; it returns one instance held
 * in a nested holder class, and the JVM creates that instance the first time the holder is
 * accessed.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

import dagger.internal.Factory;

public final class TripPreparationListGroupItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TripPreparationListGroupItemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TripPreparationListGroupItemViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TripPreparationListGroupItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TripPreparationListGroupItemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
