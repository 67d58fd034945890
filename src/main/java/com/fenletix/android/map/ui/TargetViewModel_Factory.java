/*
 * Builds a new TargetViewModel on each get() call from the Context its provider returns. The two
 * create overloads differ only in taking a javax.inject or a Dagger provider, and the former is
 * wrapped so that both store the same type.
 */
package com.fenletix.android.map.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TargetViewModel_Factory implements Factory<TargetViewModel> {
  private final Provider<Context> contextProvider;

  public TargetViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TargetViewModel get() {
    // The context is fetched again on every call, so what it yields is up to the provider.
    return newInstance(contextProvider.get());
  }

  public static TargetViewModel_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new TargetViewModel_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static TargetViewModel_Factory create(Provider<Context> contextProvider) {
    return new TargetViewModel_Factory(contextProvider);
  }

  public static TargetViewModel newInstance(Context context) {
    return new TargetViewModel(context);
  }
}
