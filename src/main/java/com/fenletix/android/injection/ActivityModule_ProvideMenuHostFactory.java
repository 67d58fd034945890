/*
 * Turns a Context from its provider into a MenuHost by calling ActivityModule's provideMenuHost,
 * with the result checked for null.
 */
package com.fenletix.android.injection;

import android.content.Context;

import androidx.core.view.MenuHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ActivityModule_ProvideMenuHostFactory implements Factory<MenuHost> {
  /**
   * The constructor sets this field once and each get() reads it; the factory keeps no other
   * state.
   */
  private final Provider<Context> contextProvider;

  public ActivityModule_ProvideMenuHostFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MenuHost get() {
    return provideMenuHost(contextProvider.get());
  }

  public static ActivityModule_ProvideMenuHostFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // Wraps the javax.inject.Provider in Dagger's internal Provider type, so both kinds of
    // provider build the same factory.
    return new ActivityModule_ProvideMenuHostFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static ActivityModule_ProvideMenuHostFactory create(Provider<Context> contextProvider) {
    return new ActivityModule_ProvideMenuHostFactory(contextProvider);
  }

  public static MenuHost provideMenuHost(Context context) {
    // Returns the module's MenuHost, or throws a NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideMenuHost(context));
  }
}
