/*
 * Exposes KeyModule.provide as a Factory of Boolean. create returns one shared instance, built
 * lazily through the nested holder on first use, and get boxes the value that provide returns.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnchorAlarmQrCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AnchorAlarmQrCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AnchorAlarmQrCodeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AnchorAlarmQrCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnchorAlarmQrCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
