/*
 * Hands callers the boolean from PositionMarkerViewModel_HiltModules.KeyModule.provide() through a
 * Factory, and create() always returns the same single instance.
 */
package com.fenletix.android.map.ui;

import dagger.internal.Factory;

/**
 * @see PositionMarkerViewModel_HiltModules.KeyModule#provide()
 */
public final class PositionMarkerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PositionMarkerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized only on first access, so the JVM builds that one instance
    // lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PositionMarkerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PositionMarkerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PositionMarkerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
