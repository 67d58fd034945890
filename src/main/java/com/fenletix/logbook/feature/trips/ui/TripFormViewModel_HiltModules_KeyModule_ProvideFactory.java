/*
 * Supplies the Boolean from TripFormViewModel_HiltModules.KeyModule.provide as a Dagger Factory;
 * get and the static provide both forward to that method and cache nothing.
 */
package com.fenletix.logbook.feature.trips.ui;

import dagger.internal.Factory;

public final class TripFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TripFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TripFormViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create first runs, and JVM class
   * initialization makes that happen only once.
   */
  private static final class InstanceHolder {
    static final TripFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TripFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
