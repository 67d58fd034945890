/*
 * Constructs TitleViewModel, which has no dependencies. create returns the single factory held in
 * InstanceHolder, and each get() call makes a new TitleViewModel through newInstance.
 */
package com.fenletix.android.ui.compose.main;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TitleViewModel_Factory implements Factory<TitleViewModel> {
  @Override
  public TitleViewModel get() {
    return newInstance();
  }

  public static TitleViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TitleViewModel newInstance() {
    return new TitleViewModel();
  }

  private static final class InstanceHolder {
    static final TitleViewModel_Factory INSTANCE = new TitleViewModel_Factory();
  }
}
