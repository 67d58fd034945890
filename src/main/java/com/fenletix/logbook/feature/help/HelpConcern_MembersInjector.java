package com.fenletix.logbook.feature.help;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * This injects nothing but calls onAttach with a fragment from the provider whenever members are
 * injected.
 */
public final class HelpConcern_MembersInjector implements MembersInjector<HelpConcern> {
  private final Provider<Fragment> fragmentProvider;

  public HelpConcern_MembersInjector(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static MembersInjector<HelpConcern> create(Provider<Fragment> fragmentProvider) {
    return new HelpConcern_MembersInjector(fragmentProvider);
  }

  public static MembersInjector<HelpConcern> create(
      javax.inject.Provider<Fragment> fragmentProvider) {
    return new HelpConcern_MembersInjector(Providers.asDaggerProvider(fragmentProvider));
  }

  @Override
  public void injectMembers(HelpConcern instance) {
    injectOnAttach(instance, fragmentProvider.get());
  }

  /**
   * Each call invokes onAttach again, so injecting the same instance twice attaches it twice.
   */
  public static void injectOnAttach(HelpConcern instance, Fragment fragment) {
    instance.onAttach(fragment);
  }
}
