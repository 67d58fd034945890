/*
 * Builds PassagePlannerFormViewModel objects for Dagger from a single context provider, which it
 * asks for a value on each get(). The create methods take either provider type, and newInstance
 * calls the constructor directly.
 */
package com.fenletix.logbook.feature.passage_planner;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PassagePlannerFormViewModel_Factory implements Factory<PassagePlannerFormViewModel> {
  private final Provider<Context> contextProvider;

  public PassagePlannerFormViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PassagePlannerFormViewModel get() {
    // A new view model is returned on every call, and nothing is cached.
    return newInstance(contextProvider.get());
  }

  public static PassagePlannerFormViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // The javax.inject provider is adapted with Providers.asDaggerProvider before it is stored.
    return new PassagePlannerFormViewModel_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static PassagePlannerFormViewModel_Factory create(Provider<Context> contextProvider) {
    return new PassagePlannerFormViewModel_Factory(contextProvider);
  }

  public static PassagePlannerFormViewModel newInstance(Context context) {
    return new PassagePlannerFormViewModel(context);
  }
}
