/*
 * Builds AnnouncementDialogViewModel instances for Dagger. Each get call asks the stored provider
 * for a Context and passes it to newInstance, so every call yields a new view model. The two
 * create overloads accept either provider type, and the javax.inject one is wrapped through
 * Providers.asDaggerProvider.
 */
package com.fenletix.logbook.feature.announcement;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnnouncementDialogViewModel_Factory implements Factory<AnnouncementDialogViewModel> {
  private final Provider<Context> contextProvider;

  public AnnouncementDialogViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnnouncementDialogViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static AnnouncementDialogViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AnnouncementDialogViewModel_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static AnnouncementDialogViewModel_Factory create(Provider<Context> contextProvider) {
    return new AnnouncementDialogViewModel_Factory(contextProvider);
  }

  /**
   * Lets a caller that already holds a Context build the view model directly, without any
   * provider.
   */
  public static AnnouncementDialogViewModel newInstance(Context context) {
    return new AnnouncementDialogViewModel(context);
  }
}
