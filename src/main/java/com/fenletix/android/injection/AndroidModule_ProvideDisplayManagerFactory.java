/*
 * Dagger factory for the DisplayManager binding. It holds a Context provider and, on each get,
 * hands the context to the module through the static provideDisplayManager. That method is public,
 * so it can also be called without a factory instance.
 */
package com.fenletix.android.injection;

import android.content.Context;
import android.hardware.display.DisplayManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies the DisplayManager the module obtains from the injected Context.
 */
public final class AndroidModule_ProvideDisplayManagerFactory implements Factory<DisplayManager> {
  /**
   * Source of the Context passed to the module; it is set once in the constructor.
   */
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideDisplayManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DisplayManager get() {
    // Each call reads the Context provider again; this factory keeps no instance.
    return provideDisplayManager(contextProvider.get());
  }

  public static AndroidModule_ProvideDisplayManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // Adapts the javax provider so both create overloads build the same factory.
    return new AndroidModule_ProvideDisplayManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  /**
   * The argument is already a Dagger provider, so it is used as is.
   */
  public static AndroidModule_ProvideDisplayManagerFactory create(
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideDisplayManagerFactory(contextProvider);
  }

  /**
   * AndroidModule is a Kotlin object, so its provider method is reached through INSTANCE rather
   * than as a static call.
   */
  public static DisplayManager provideDisplayManager(Context context) {
    // A null DisplayManager from the module throws here, so it is never injected as null.
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.provideDisplayManager(context));
  }
}
