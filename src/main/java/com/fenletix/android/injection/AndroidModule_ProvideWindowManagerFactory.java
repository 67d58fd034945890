/*
 * Obtains a WindowManager for injection by fetching a Context and passing it to AndroidModule's
 * provideWindowManager. The static method holds the logic, and get() only supplies its argument.
 */
package com.fenletix.android.injection;

import android.content.Context;
import android.view.WindowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AndroidModule_ProvideWindowManagerFactory implements Factory<WindowManager> {
  /**
   * Each get() reads this provider once.
   */
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideWindowManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WindowManager get() {
    return provideWindowManager(contextProvider.get());
  }

  public static AndroidModule_ProvideWindowManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AndroidModule_ProvideWindowManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AndroidModule_ProvideWindowManagerFactory create(
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideWindowManagerFactory(contextProvider);
  }

  public static WindowManager provideWindowManager(Context context) {
    // A null WindowManager from the module causes a NullPointerException here rather than a later
    // failure at the injection site.
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.provideWindowManager(context));
  }
}
