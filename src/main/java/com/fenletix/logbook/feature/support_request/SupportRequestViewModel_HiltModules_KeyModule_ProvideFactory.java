/*
 * Supplies the key-set value for SupportRequestViewModel through one shared instance. create
 * returns a singleton held in a lazily initialised holder class, and get boxes the result of
 * KeyModule.provide, which always returns true.
 */
package com.fenletix.logbook.feature.support_request;

import dagger.internal.Factory;

public final class SupportRequestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SupportRequestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SupportRequestViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SupportRequestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupportRequestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
