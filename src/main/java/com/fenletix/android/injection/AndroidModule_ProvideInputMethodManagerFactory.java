/*
 * Resolves an InputMethodManager from a provided Context through AndroidModule's
 * provideInputMethodManager. Control runs from get() to contextProvider.get(), then to the static
 * provideInputMethodManager and the module, with a null check before the result is returned.
 */
package com.fenletix.android.injection;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AndroidModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final Provider<Context> contextProvider;

  /**
   * The provider is only stored, and no Context is requested until get() runs.
   */
  public AndroidModule_ProvideInputMethodManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(contextProvider.get());
  }

  public static AndroidModule_ProvideInputMethodManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AndroidModule_ProvideInputMethodManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AndroidModule_ProvideInputMethodManagerFactory create(
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideInputMethodManagerFactory(contextProvider);
  }

  public static InputMethodManager provideInputMethodManager(Context context) {
    // A null result from the module becomes a NullPointerException instead of reaching the
    // injection sites.
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.provideInputMethodManager(context));
  }
}
