/*
 * Wraps KeyModule.provide as a stateless Dagger factory. get boxes the boolean that the module
 * returns, and create always hands out the same single factory instance.
 */
package com.fenletix.android.feature.wearos;

import dagger.internal.Factory;

public final class WearOsIndicatorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WearOsIndicatorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WearOsIndicatorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * It is built on the first call to create and shared after that.
   */
  private static final class InstanceHolder {
    static final WearOsIndicatorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WearOsIndicatorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
