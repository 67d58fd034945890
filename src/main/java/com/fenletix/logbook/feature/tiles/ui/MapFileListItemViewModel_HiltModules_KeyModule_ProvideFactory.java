/*
 * Exposes the MapFileListItemViewModel key-set marker as a Factory; get and provide both return
 * the constant true from KeyModule.
 */
package com.fenletix.logbook.feature.tiles.ui;

import dagger.internal.Factory;

public final class MapFileListItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MapFileListItemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MapFileListItemViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazily holds the one shared instance that create returns; it is built on first use and is
   * never rebuilt.
   */
  private static final class InstanceHolder {
    static final MapFileListItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapFileListItemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
