/*
 * Supplies the sensor Handler by delegating to HandlerModule.INSTANCE and throwing a
 * NullPointerException if it returns null; the factory needs no inputs, so create() hands out one
 * shared instance held lazily in InstanceHolder.
 */
package com.fenletix.android.injection;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerModule_ProvideSensorHandlerFactory implements Factory<Handler> {
  @Override
  public Handler get() {
    return provideSensorHandler();
  }

  public static HandlerModule_ProvideSensorHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Handler provideSensorHandler() {
    return Preconditions.checkNotNullFromProvides(HandlerModule.INSTANCE.provideSensorHandler());
  }

  private static final class InstanceHolder {
    static final HandlerModule_ProvideSensorHandlerFactory INSTANCE = new HandlerModule_ProvideSensorHandlerFactory();
  }
}
