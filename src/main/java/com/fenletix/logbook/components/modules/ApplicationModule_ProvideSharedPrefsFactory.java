/*
 * Supplies SharedPreferences by passing a Context, resolved on demand, to
 * ApplicationModule.provideSharedPrefs and requiring a non-null result.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  /**
   * The module that actually produces the preferences object.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSharedPrefsFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context lookup and the module call both run on each invocation; no SharedPreferences is
    // kept here.
    return provideSharedPrefs(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideSharedPrefsFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSharedPrefsFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPrefs(ApplicationModule instance, Context context) {
    // checkNotNull converts a null return into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSharedPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
