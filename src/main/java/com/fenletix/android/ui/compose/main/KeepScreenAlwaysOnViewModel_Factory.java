/*
 * Builds KeepScreenAlwaysOnViewModel instances for Dagger, taking a Context from a stored provider
 * on each get() call. Callers obtain the factory through either create overload and then call
 * get(), which passes through newInstance.
 */
package com.fenletix.android.ui.compose.main;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KeepScreenAlwaysOnViewModel_Factory implements Factory<KeepScreenAlwaysOnViewModel> {
  // The constructor stores this provider, and get() reads it afresh on every call.
  private final Provider<Context> contextProvider;

  public KeepScreenAlwaysOnViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KeepScreenAlwaysOnViewModel get() {
    // Each call fetches a Context and builds a new view model; nothing is cached.
    return newInstance(contextProvider.get());
  }

  public static KeepScreenAlwaysOnViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // Wraps the javax.inject provider so both overloads store the same Dagger Provider type.
    return new KeepScreenAlwaysOnViewModel_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static KeepScreenAlwaysOnViewModel_Factory create(Provider<Context> contextProvider) {
    return new KeepScreenAlwaysOnViewModel_Factory(contextProvider);
  }

  public static KeepScreenAlwaysOnViewModel newInstance(Context context) {
    return new KeepScreenAlwaysOnViewModel(context);
  }
}
