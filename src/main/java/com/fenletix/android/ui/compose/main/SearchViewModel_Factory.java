/*
 * Constructs SearchViewModel, which needs no dependencies. create returns a single stateless
 * factory kept in InstanceHolder, while each get() call builds a separate view model through
 * newInstance.
 */
package com.fenletix.android.ui.compose.main;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  @Override
  public SearchViewModel get() {
    return newInstance();
  }

  public static SearchViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchViewModel newInstance() {
    return new SearchViewModel();
  }

  private static final class InstanceHolder {
    static final SearchViewModel_Factory INSTANCE = new SearchViewModel_Factory();
  }
}
