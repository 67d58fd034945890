/*
 * Exposes KeyModule.provide as a Factory<Boolean>, and every get() returns that method's constant
 * true. create always returns the same instance.
 */
package com.fenletix.logbook.feature.p2p_data.ui;

import dagger.internal.Factory;

public final class IncomingRequestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IncomingRequestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IncomingRequestViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when the holder class is first loaded, which happens on the first call to
   * create.
   */
  private static final class InstanceHolder {
    static final IncomingRequestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IncomingRequestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
