/*
 * Creates FeatureViewModel instances for Dagger. Each get call fetches a Context from the stored
 * provider and passes it to the constructor, and no members are injected afterwards.
 */
package com.fenletix.logbook.feature.billing.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FeatureViewModel_Factory implements Factory<FeatureViewModel> {
  private final Provider<Context> contextProvider;

  public FeatureViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeatureViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static FeatureViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // Wraps a javax.inject provider as a Dagger provider, so both kinds of callers share one
    // constructor.
    return new FeatureViewModel_Factory(Providers.asDaggerProvider(contextProvider));}

  public static FeatureViewModel_Factory create(Provider<Context> contextProvider) {
    return new FeatureViewModel_Factory(contextProvider);}

  public static FeatureViewModel newInstance(Context context) {
    return new FeatureViewModel(context);
  }
}
