/*
 * Serves the KeyModule key-set value. get() and the static provide() both delegate to
 * KeyModule.provide(). create() returns one instance held in a nested class that the JVM
 * initialises on first access.
 */
package com.fenletix.android.sensors.ui;

import dagger.internal.Factory;

public final class OrientationSensorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrientationSensorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrientationSensorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OrientationSensorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrientationSensorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
