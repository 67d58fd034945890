/*
 * Supplies a Display by passing a WindowManager, resolved from its provider, to
 * ApplicationModule.provideDefaultDisplay. The factory depends on a WindowManager rather than a
 * Context, so that type has to be obtainable through windowManagerProvider.
 */
package com.fenletix.logbook.components.modules;

import android.view.Display;
import android.view.WindowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDefaultDisplayFactory implements Factory<Display> {
  private final ApplicationModule module;

  private final Provider<WindowManager> windowManagerProvider;

  public ApplicationModule_ProvideDefaultDisplayFactory(ApplicationModule module,
      Provider<WindowManager> windowManagerProvider) {
    this.module = module;
    this.windowManagerProvider = windowManagerProvider;
  }

  @Override
  public Display get() {
    // The WindowManager is requested on every get(), followed by a fresh module call.
    return provideDefaultDisplay(module, windowManagerProvider.get());
  }

  public static ApplicationModule_ProvideDefaultDisplayFactory create(ApplicationModule module,
      Provider<WindowManager> windowManagerProvider) {
    // Only stores the arguments; no provider is queried until get().
    return new ApplicationModule_ProvideDefaultDisplayFactory(module, windowManagerProvider);
  }

  public static Display provideDefaultDisplay(ApplicationModule instance,
      WindowManager windowManager) {
    // A null Display from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDefaultDisplay(windowManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
