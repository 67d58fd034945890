/*
 * Resolves a WindowManager for injection by calling ApplicationModule.provideWindowManager with a
 * Context fetched from its provider at each get().
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;
import android.view.WindowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWindowManagerFactory implements Factory<WindowManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideWindowManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WindowManager get() {
    // provideWindowManager is public and static, so it can also be called directly with a Context;
    // get() goes through it, so both paths apply the same null check.
    return provideWindowManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideWindowManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideWindowManagerFactory(module, contextProvider);
  }

  public static WindowManager provideWindowManager(ApplicationModule module, Context context) {
    // A null WindowManager from the module fails here with a NullPointerException.
    return Preconditions.checkNotNull(module.provideWindowManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
