/*
 * Creates MapControlsViewModel with its no-argument constructor. The factory holds no state, so
 * create() returns a single lazily initialised instance from InstanceHolder, while each get()
 * still builds a new view model.
 */
package com.fenletix.android.map.ui;

import dagger.internal.Factory;

public final class MapControlsViewModel_Factory implements Factory<MapControlsViewModel> {
  @Override
  public MapControlsViewModel get() {
    return newInstance();
  }

  public static MapControlsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapControlsViewModel newInstance() {
    return new MapControlsViewModel();
  }

  private static final class InstanceHolder {
    static final MapControlsViewModel_Factory INSTANCE = new MapControlsViewModel_Factory();
  }
}
