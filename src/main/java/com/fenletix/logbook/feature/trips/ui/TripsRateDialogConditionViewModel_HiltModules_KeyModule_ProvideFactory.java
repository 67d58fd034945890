/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean; since provide returns true, get always
 * yields true after boxing.
 */
package com.fenletix.logbook.feature.trips.ui;

import dagger.internal.Factory;

public final class TripsRateDialogConditionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TripsRateDialogConditionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TripsRateDialogConditionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class gives create one shared instance, built lazily on the first call.
   */
  private static final class InstanceHolder {
    static final TripsRateDialogConditionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TripsRateDialogConditionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
