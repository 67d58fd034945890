/*
 * Builds ConversationPresenter instances for Dagger from a PersistenceHelper and an ApolloClient,
 * each supplied by a provider. get asks both providers for a value on each call and hands the
 * values to newInstance, which calls the constructor directly. The create overloads accept either
 * Dagger or javax.inject providers, wrapping the latter with Providers.asDaggerProvider. The scope
 * metadata records FragmentScope for the binding.
 */
package com.fenletix.logbook.presenters;

import com.apollographql.apollo.ApolloClient;
import com.fenletix.android.commons.model.realm.PersistenceHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.fenletix.android.commons.annotations.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConversationPresenter_Factory implements Factory<ConversationPresenter> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  public ConversationPresenter_Factory(Provider<PersistenceHelper> persistenceHelperProvider, Provider<ApolloClient> apolloClientProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public ConversationPresenter get() {
    // The providers are read in constructor-parameter order, the persistence helper first and then
    // the client. Whether repeated calls share instances depends on those providers.
    return newInstance(persistenceHelperProvider.get(), apolloClientProvider.get());
  }

  // A javax.inject.Provider is adapted here so that the fields always hold Dagger providers.
  public static ConversationPresenter_Factory create(javax.inject.Provider<PersistenceHelper> persistenceHelperProvider, javax.inject.Provider<ApolloClient> apolloClientProvider) {
    return new ConversationPresenter_Factory(Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(apolloClientProvider));
  }

  public static ConversationPresenter_Factory create(Provider<PersistenceHelper> persistenceHelperProvider, Provider<ApolloClient> apolloClientProvider) {
    return new ConversationPresenter_Factory(persistenceHelperProvider, apolloClientProvider);
  }

  public static ConversationPresenter newInstance(PersistenceHelper persistenceHelper, ApolloClient apolloClient) {
    return new ConversationPresenter(persistenceHelper, apolloClient);
  }
}
