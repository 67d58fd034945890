/*
 * Yields an InputMethodManager for injection. get() resolves a Context, hands it to
 * ApplicationModule.provideInputMethodManager and requires a non-null answer.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final ApplicationModule module;

  /**
   * Holds a Provider, not a Context, so the Context is only looked up when get() runs.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideInputMethodManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideInputMethodManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    // Wraps the arguments in a new factory; no lookup happens until get().
    return new ApplicationModule_ProvideInputMethodManagerFactory(module, contextProvider);
  }

  public static InputMethodManager provideInputMethodManager(ApplicationModule instance,
      Context context) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideInputMethodManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
