/*
 * Adapts KeyModule.provide into a Dagger Factory<Boolean>, where get() yields the boxed constant
 * true and create() returns one shared instance.
 */
package com.fenletix.logbook.feature.instruments.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScreenViewModel_HiltModules.KeyModule.provide();
  }

  // The holder creates that instance only when create() first runs, relying on Java's lazy class
  // initialization.
  private static final class InstanceHolder {
    static final ScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
