/*
 * Supplies the Boolean key-set entry for the battery-aware view model. Both get and provide return
 * KeyModule.provide's true, and create always returns the same instance.
 */
package com.fenletix.logbook.feature.battery;

import dagger.internal.Factory;

public final class BatteryAwareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BatteryAwareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BatteryAwareViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class on the first create call, so the shared instance is
   * created lazily and once.
   */
  private static final class InstanceHolder {
    static final BatteryAwareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BatteryAwareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
