/*
 * Supplies the true marker for PersonFormViewModel's key-set entry by delegating to
 * KeyModule.provide. The factory has no state, so create returns one shared instance.
 */
package com.fenletix.android.feature.contacts.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PersonFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PersonFormViewModel_HiltModules.KeyModule.provide();
  }

  // The instance is built on the first create call, when this holder class initializes.
  private static final class InstanceHolder {
    static final PersonFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PersonFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
