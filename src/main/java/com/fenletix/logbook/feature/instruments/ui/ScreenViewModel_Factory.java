/*
 * Builds ScreenViewModel instances for Dagger. get() pulls a Context from the stored provider and
 * passes it to newInstance. The create overloads accept either a javax.inject provider, which is
 * wrapped first, or a Dagger provider.
 */
package com.fenletix.logbook.feature.instruments.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScreenViewModel_Factory implements Factory<ScreenViewModel> {
  private final Provider<Context> contextProvider;

  public ScreenViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static ScreenViewModel_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new ScreenViewModel_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static ScreenViewModel_Factory create(Provider<Context> contextProvider) {
    return new ScreenViewModel_Factory(contextProvider);
  }

  // Direct constructor call for callers that already hold a Context.
  public static ScreenViewModel newInstance(Context context) {
    return new ScreenViewModel(context);
  }
}
