/*
 * Supplies the constant true that flags PremiumSubscriptionViewModel in Hilt's key set. get and
 * provide both forward to KeyModule.provide, so the result never varies.
 */
package com.fenletix.logbook.feature.billing.ui;

import dagger.internal.Factory;

public final class PremiumSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PremiumSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PremiumSubscriptionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the single shared instance until create is first called,
   * relying on class initialization instead of locks.
   */
  private static final class InstanceHolder {
    static final PremiumSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PremiumSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
