/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. create() hands out one shared instance held
 * in a holder class, and get() boxes the constant true returned by provide().
 */
package com.fenletix.logbook.feature.cockpit.ui;

import dagger.internal.Factory;

public final class MainPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MainPagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MainPagerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialisation builds INSTANCE only once, and only on the first create() call.
   */
  private static final class InstanceHolder {
    static final MainPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
