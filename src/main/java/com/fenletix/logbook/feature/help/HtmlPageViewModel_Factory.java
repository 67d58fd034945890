package com.fenletix.logbook.feature.help;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * The Context comes fresh from the provider on each get().
 */
public final class HtmlPageViewModel_Factory implements Factory<HtmlPageViewModel> {
  private final Provider<Context> contextProvider;

  public HtmlPageViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HtmlPageViewModel get() {
    return newInstance(contextProvider.get());
  }

  /**
   * This wraps a javax.inject.Provider so both provider types work.
   */
  public static HtmlPageViewModel_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new HtmlPageViewModel_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static HtmlPageViewModel_Factory create(Provider<Context> contextProvider) {
    return new HtmlPageViewModel_Factory(contextProvider);
  }

  public static HtmlPageViewModel newInstance(Context context) {
    return new HtmlPageViewModel(context);
  }
}
