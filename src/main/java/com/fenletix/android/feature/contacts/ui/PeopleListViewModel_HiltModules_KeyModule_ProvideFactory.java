/*
 * Supplies the true marker for PeopleListViewModel's key-set entry by calling KeyModule.provide.
 * The factory has no state, so create returns one shared instance.
 */
package com.fenletix.android.feature.contacts.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PeopleListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PeopleListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PeopleListViewModel_HiltModules.KeyModule.provide();
  }

  // The instance is created on the first create call, when this holder class initializes.
  private static final class InstanceHolder {
    static final PeopleListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PeopleListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
