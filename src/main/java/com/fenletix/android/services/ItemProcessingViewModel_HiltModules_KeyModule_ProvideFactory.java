/*
 * Dagger factory for the KeyModule boolean entry, shared as one instance because it has no
 * dependencies.
 */
package com.fenletix.android.services;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ItemProcessingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ItemProcessingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on first use, so the instance is created lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ItemProcessingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ItemProcessingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ItemProcessingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
