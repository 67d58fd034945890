/*
 * Supplies a Display by taking a DisplayManager from its provider and passing it to
 * AndroidModule's provideDefaultDisplay, with the result checked for null. Unlike the
 * Context-based factories beside it, this one takes its input from a DisplayManager binding, and
 * it cannot be constructed without a DisplayManager provider.
 */
package com.fenletix.android.injection;

import android.hardware.display.DisplayManager;
import android.view.Display;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AndroidModule_ProvideDefaultDisplayFactory implements Factory<Display> {
  private final Provider<DisplayManager> displayManagerProvider;

  public AndroidModule_ProvideDefaultDisplayFactory(
      Provider<DisplayManager> displayManagerProvider) {
    this.displayManagerProvider = displayManagerProvider;
  }

  @Override
  public Display get() {
    // The DisplayManager is fetched on each call, so every get() runs the module method again.
    return provideDefaultDisplay(displayManagerProvider.get());
  }

  public static AndroidModule_ProvideDefaultDisplayFactory create(
      javax.inject.Provider<DisplayManager> displayManagerProvider) {
    return new AndroidModule_ProvideDefaultDisplayFactory(Providers.asDaggerProvider(displayManagerProvider));
  }

  public static AndroidModule_ProvideDefaultDisplayFactory create(
      Provider<DisplayManager> displayManagerProvider) {
    return new AndroidModule_ProvideDefaultDisplayFactory(displayManagerProvider);
  }

  public static Display provideDefaultDisplay(DisplayManager displayManager) {
    // A null Display from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.provideDefaultDisplay(displayManager));
  }
}
