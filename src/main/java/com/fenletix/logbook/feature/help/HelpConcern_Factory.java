package com.fenletix.logbook.feature.help;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * The constructor fragment and the fragment passed to onAttach come from separate providers and
 * may differ.
 */
public final class HelpConcern_Factory implements Factory<HelpConcern> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<Handler> mainHandlerProvider;

  private final Provider<Fragment> attachFragmentProvider;

  public HelpConcern_Factory(Provider<Fragment> fragmentProvider,
      Provider<Handler> mainHandlerProvider, Provider<Fragment> attachFragmentProvider) {
    this.fragmentProvider = fragmentProvider;
    this.mainHandlerProvider = mainHandlerProvider;
    this.attachFragmentProvider = attachFragmentProvider;
  }

  @Override
  public HelpConcern get() {
    // The constructor runs before onAttach, so onAttach sees an instance that is already built.
    HelpConcern instance = newInstance(fragmentProvider.get(), mainHandlerProvider.get());
    HelpConcern_MembersInjector.injectOnAttach(instance, attachFragmentProvider.get());
    return instance;
  }

  public static HelpConcern_Factory create(javax.inject.Provider<Fragment> fragmentProvider,
      javax.inject.Provider<Handler> mainHandlerProvider,
      javax.inject.Provider<Fragment> attachFragmentProvider) {
    return new HelpConcern_Factory(Providers.asDaggerProvider(fragmentProvider), Providers.asDaggerProvider(mainHandlerProvider), Providers.asDaggerProvider(attachFragmentProvider));
  }

  public static HelpConcern_Factory create(Provider<Fragment> fragmentProvider,
      Provider<Handler> mainHandlerProvider, Provider<Fragment> attachFragmentProvider) {
    return new HelpConcern_Factory(fragmentProvider, mainHandlerProvider, attachFragmentProvider);
  }

  public static HelpConcern newInstance(Fragment fragment, Handler mainHandler) {
    return new HelpConcern(fragment, mainHandler);
  }
}
