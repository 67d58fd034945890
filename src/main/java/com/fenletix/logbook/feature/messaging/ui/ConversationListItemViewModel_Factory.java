/*
 * Builds ConversationListItemViewModel objects for the Dagger graph by holding one provider per
 * constructor argument. On each get() call it asks both providers for a value and passes them to
 * newInstance, which calls the constructor. The two create overloads differ only in the provider
 * type they accept.
 */
package com.fenletix.logbook.feature.messaging.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConversationListItemViewModel_Factory implements Factory<ConversationListItemViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public ConversationListItemViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public ConversationListItemViewModel get() {
    // The providers are queried on every call, so whether two view models share a Context or
    // PersistenceHelper depends on how those types are scoped in the graph.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static ConversationListItemViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // The javax.inject providers are wrapped with Providers.asDaggerProvider so that both
    // overloads end in the same constructor.
    return new ConversationListItemViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static ConversationListItemViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new ConversationListItemViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  /**
   * Static, so a caller that already holds both dependencies can build the view model without
   * going through providers.
   */
  public static ConversationListItemViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new ConversationListItemViewModel(context, persistenceHelper);
  }
}
