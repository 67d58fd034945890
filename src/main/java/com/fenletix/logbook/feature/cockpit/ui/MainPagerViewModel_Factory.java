/*
 * Creates MainPagerViewModel instances from a Context and a CockpitPlugin, reading both providers
 * on each get() call and passing them to the constructor. The plugin is whatever that provider
 * yields. When the provider is backed by CockpitPlugin_Factory, register() has already been called
 * on the plugin before the view model receives it.
 */
package com.fenletix.logbook.feature.cockpit.ui;

import android.content.Context;

import com.fenletix.logbook.feature.cockpit.CockpitPlugin;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainPagerViewModel_Factory implements Factory<MainPagerViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<CockpitPlugin> cockpitPluginProvider;

  public MainPagerViewModel_Factory(Provider<Context> contextProvider,
      Provider<CockpitPlugin> cockpitPluginProvider) {
    this.contextProvider = contextProvider;
    this.cockpitPluginProvider = cockpitPluginProvider;
  }

  @Override
  public MainPagerViewModel get() {
    // Builds a new view model on every call; this factory caches nothing.
    return newInstance(contextProvider.get(), cockpitPluginProvider.get());
  }

  public static MainPagerViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CockpitPlugin> cockpitPluginProvider) {
    return new MainPagerViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(cockpitPluginProvider));
  }

  public static MainPagerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<CockpitPlugin> cockpitPluginProvider) {
    return new MainPagerViewModel_Factory(contextProvider, cockpitPluginProvider);
  }

  /**
   * Static construction path that bypasses the stored providers entirely.
   */
  public static MainPagerViewModel newInstance(Context context, CockpitPlugin cockpitPlugin) {
    return new MainPagerViewModel(context, cockpitPlugin);
  }
}
