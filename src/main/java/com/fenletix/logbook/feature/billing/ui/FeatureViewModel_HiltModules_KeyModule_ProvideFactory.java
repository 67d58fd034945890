/*
 * Supplies the constant true that marks FeatureViewModel in Hilt's key set. get and provide both
 * delegate to KeyModule.provide, so every call yields the same value.
 */
package com.fenletix.logbook.feature.billing.ui;

import dagger.internal.Factory;

public final class FeatureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeatureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeatureViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded, and the shared instance built, only on the first create call,
   * which gives a lazy singleton without locking.
   */
  private static final class InstanceHolder {
    static final FeatureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
