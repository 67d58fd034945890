/*
 * Creates PremiumSubscriptionViewModel instances for Dagger. Each get call pulls a Context from
 * the stored provider and hands it to the constructor, with no member injection afterwards. Both
 * create overloads end in the same constructor.
 */
package com.fenletix.logbook.feature.billing.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PremiumSubscriptionViewModel_Factory implements Factory<PremiumSubscriptionViewModel> {
  private final Provider<Context> contextProvider;

  public PremiumSubscriptionViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PremiumSubscriptionViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static PremiumSubscriptionViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // Adapts the javax.inject provider to a Dagger provider first, then builds the factory exactly
    // as the other overload does.
    return new PremiumSubscriptionViewModel_Factory(Providers.asDaggerProvider(contextProvider));}

  public static PremiumSubscriptionViewModel_Factory create(Provider<Context> contextProvider) {
    return new PremiumSubscriptionViewModel_Factory(contextProvider);}

  public static PremiumSubscriptionViewModel newInstance(Context context) {
    return new PremiumSubscriptionViewModel(context);
  }
}
