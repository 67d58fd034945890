/*
 * Factory for KeyModule's marker entry. get boxes the result of the static provide, which is
 * always true, and create returns one shared instance that the nested holder class builds on first
 * use.
 */
package com.fenletix.logbook.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartPageWrapperViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StartPageWrapperViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StartPageWrapperViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StartPageWrapperViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartPageWrapperViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
