/*
 * Creates ExportConcern instances from a Context and a Fragment, both read from providers each
 * time get() is called.
 */
package com.fenletix.logbook.concerns;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportConcern_Factory implements Factory<ExportConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<Fragment> fragmentProvider;

  public ExportConcern_Factory(Provider<Context> contextProvider,
      Provider<Fragment> fragmentProvider) {
    this.contextProvider = contextProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ExportConcern get() {
    // A Fragment provider is required, so this factory only works in a graph that can produce a
    // Fragment. Each concern gets the Fragment that provider returns when the concern is created.
    return newInstance(contextProvider.get(), fragmentProvider.get());
  }

  public static ExportConcern_Factory create(Provider<Context> contextProvider,
      Provider<Fragment> fragmentProvider) {
    return new ExportConcern_Factory(contextProvider, fragmentProvider);
  }

  public static ExportConcern newInstance(Context context, Fragment fragment) {
    return new ExportConcern(context, fragment);
  }
}
