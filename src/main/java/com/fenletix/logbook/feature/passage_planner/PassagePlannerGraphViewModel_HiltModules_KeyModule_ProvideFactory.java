/*
 * Exposes KeyModule.provide as a Factory<Boolean>, and every get() returns that method's constant
 * true. create returns one shared instance that lives in a holder class.
 */
package com.fenletix.logbook.feature.passage_planner;

import dagger.internal.Factory;

public final class PassagePlannerGraphViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PassagePlannerGraphViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PassagePlannerGraphViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded, and INSTANCE built, on the first call to create, and later calls
   * reuse that object.
   */
  private static final class InstanceHolder {
    static final PassagePlannerGraphViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PassagePlannerGraphViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
