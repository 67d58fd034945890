/*
 * Exposes KeyModule's constant true key-set value for the dialog view model as a Factory. Both get
 * and the static provide forward to KeyModule.provide. create always returns one shared instance
 * from a nested holder class, which the JVM creates on first use.
 */
package com.fenletix.logbook.feature.meteo.ui;

import dagger.internal.Factory;

public final class MeteoParametersDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MeteoParametersDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MeteoParametersDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MeteoParametersDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeteoParametersDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
