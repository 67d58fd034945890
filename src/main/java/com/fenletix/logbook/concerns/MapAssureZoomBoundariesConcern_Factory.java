/*
 * Creates MapAssureZoomBoundariesConcern objects that need no dependencies. create() always
 * returns one shared factory, while get() still builds a new concern on every call.
 */
package com.fenletix.logbook.concerns;

import dagger.internal.Factory;

public final class MapAssureZoomBoundariesConcern_Factory implements Factory<MapAssureZoomBoundariesConcern> {
  @Override
  public MapAssureZoomBoundariesConcern get() {
    return newInstance();
  }

  public static MapAssureZoomBoundariesConcern_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapAssureZoomBoundariesConcern newInstance() {
    return new MapAssureZoomBoundariesConcern();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on first access, so the single factory is created lazily and
     * only once, under the JVM's class-initialization locking.
     */
    private static final MapAssureZoomBoundariesConcern_Factory INSTANCE = new MapAssureZoomBoundariesConcern_Factory();
  }
}
