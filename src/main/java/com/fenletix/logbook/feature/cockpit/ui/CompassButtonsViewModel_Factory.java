/*
 * Creates CompassButtonsViewModel instances whose only dependency is a Context. Each get() call
 * reads the Context from the provider and passes it to the constructor through newInstance, so
 * every call yields a separate view model with no member injection afterwards.
 */
package com.fenletix.logbook.feature.cockpit.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CompassButtonsViewModel_Factory implements Factory<CompassButtonsViewModel> {
  private final Provider<Context> contextProvider;

  public CompassButtonsViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CompassButtonsViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static CompassButtonsViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // Adapts a javax.inject provider so that both create overloads store a
    // dagger.internal.Provider.
    return new CompassButtonsViewModel_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static CompassButtonsViewModel_Factory create(Provider<Context> contextProvider) {
    return new CompassButtonsViewModel_Factory(contextProvider);
  }

  public static CompassButtonsViewModel newInstance(Context context) {
    return new CompassButtonsViewModel(context);
  }
}
