/*
 * Constructs MenuViewModel, which has no dependencies. create returns one shared stateless factory
 * from InstanceHolder, yet each get() call still builds a fresh view model through newInstance.
 */
package com.fenletix.android.ui.compose.main;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  @Override
  public MenuViewModel get() {
    return newInstance();
  }

  public static MenuViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MenuViewModel newInstance() {
    return new MenuViewModel();
  }

  private static final class InstanceHolder {
    static final MenuViewModel_Factory INSTANCE = new MenuViewModel_Factory();
  }
}
