package com.fenletix.logbook.feature.help;

import dagger.internal.Factory;

/**
 * A single shared instance is used because this factory holds no state.
 */
public final class HtmlPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HtmlPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HtmlPageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HtmlPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HtmlPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
