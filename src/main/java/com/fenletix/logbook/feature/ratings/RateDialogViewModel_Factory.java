/*
 * Builds RateDialogViewModel instances for the dependency graph. Each get() call asks the stored
 * provider for a Context and passes it to newInstance, which calls the constructor. The two create
 * overloads differ only in whether they accept a javax or a dagger provider.
 */
package com.fenletix.logbook.feature.ratings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RateDialogViewModel_Factory implements Factory<RateDialogViewModel> {
  private final Provider<Context> contextProvider;

  public RateDialogViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RateDialogViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static RateDialogViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // Wraps the javax provider so the field can keep its dagger Provider type.
    return new RateDialogViewModel_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static RateDialogViewModel_Factory create(Provider<Context> contextProvider) {
    return new RateDialogViewModel_Factory(contextProvider);
  }

  public static RateDialogViewModel newInstance(Context context) {
    return new RateDialogViewModel(context);
  }
}
