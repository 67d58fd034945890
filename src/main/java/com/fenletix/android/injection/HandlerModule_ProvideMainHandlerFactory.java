/*
 * Supplies a Handler from HandlerModule's provideMainHandler with no dependencies, and shares one
 * factory instance through a lazily initialized holder.
 */
package com.fenletix.android.injection;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerModule_ProvideMainHandlerFactory implements Factory<Handler> {
  @Override
  public Handler get() {
    return provideMainHandler();
  }

  public static HandlerModule_ProvideMainHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Handler provideMainHandler() {
    // Each call asks the module again, and a null Handler throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(HandlerModule.INSTANCE.provideMainHandler());
  }

  private static final class InstanceHolder {
    static final HandlerModule_ProvideMainHandlerFactory INSTANCE = new HandlerModule_ProvideMainHandlerFactory();
  }
}
