/*
 * Offers KeyModule.provide as a Factory<Boolean>, and each get() hands back that method's constant
 * true. create returns one shared instance.
 */
package com.fenletix.logbook.feature.p2p.ui;

import dagger.internal.Factory;

public final class P2pNearbyListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static P2pNearbyListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return P2pNearbyListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded, and INSTANCE built, on the first call to create, and later calls
   * reuse it.
   */
  private static final class InstanceHolder {
    static final P2pNearbyListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new P2pNearbyListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
