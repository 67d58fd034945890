/*
 * Supplies WearOsIndicatorViewModel through its no-argument constructor. The factory holds no
 * state, so create hands every caller one shared factory, while get still returns a new view model
 * on each call.
 */
package com.fenletix.android.feature.wearos;

import dagger.internal.Factory;

public final class WearOsIndicatorViewModel_Factory implements Factory<WearOsIndicatorViewModel> {
  @Override
  public WearOsIndicatorViewModel get() {
    return newInstance();
  }

  public static WearOsIndicatorViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WearOsIndicatorViewModel newInstance() {
    return new WearOsIndicatorViewModel();
  }

  /**
   * The holder defers building the shared factory until create is first called, and class
   * initialization guarantees that only one is made.
   */
  private static final class InstanceHolder {
    static final WearOsIndicatorViewModel_Factory INSTANCE = new WearOsIndicatorViewModel_Factory();
  }
}
