/*
 * Sets four dependencies on a SynchronizationAdapter. It assigns two straight into fields and
 * passes the other two through setter methods. The injector keeps one Provider per dependency.
 * Each injectMembers call takes a value from every provider and hands it to the matching static
 * helper, in this order: account, persistence helper, Apollo client, network service. The static
 * helpers can also be called alone to set a single dependency without a full injection.
 */
package com.fenletix.logbook.adapters;

import com.apollographql.apollo.ApolloClient;
import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.net.SynchronizationNetworkService;
import com.fenletix.logbook.support.ApplicationAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

/** A {@link MembersInjector} implementation for {@link SynchronizationAdapter}. */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SynchronizationAdapter_MembersInjector implements MembersInjector<SynchronizationAdapter> {
  // One provider per dependency, held for the injector's lifetime and read again on each
  // injection.
  private final Provider<ApplicationAccount> applicationAccountProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<SynchronizationNetworkService> synchronizationNetworkServiceProvider;

  public SynchronizationAdapter_MembersInjector(
      Provider<ApplicationAccount> applicationAccountProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<SynchronizationNetworkService> synchronizationNetworkServiceProvider) {
    this.applicationAccountProvider = applicationAccountProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.synchronizationNetworkServiceProvider = synchronizationNetworkServiceProvider;
  }

  // Static factory with the same effect as the constructor. Every call returns a new injector over
  // the given providers.
  public static MembersInjector<SynchronizationAdapter> create(
      Provider<ApplicationAccount> applicationAccountProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<SynchronizationNetworkService> synchronizationNetworkServiceProvider) {
    return new SynchronizationAdapter_MembersInjector(applicationAccountProvider, persistenceHelperProvider, apolloClientProvider, synchronizationNetworkServiceProvider);
  }

  @Override
  public void injectMembers(SynchronizationAdapter instance) {
    // Each provider is asked again on every call, so whether adapters share one object or get
    // fresh ones depends on that provider.
    injectApplicationAccount(instance, applicationAccountProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectSetApolloClient(instance, apolloClientProvider.get());
    injectSetSynchronizationNetworkService(instance, synchronizationNetworkServiceProvider.get());
  }

  public static void injectApplicationAccount(SynchronizationAdapter instance,
      ApplicationAccount applicationAccount) {
    // Writes the field directly, so the field must be reachable from this package.
    instance.applicationAccount = applicationAccount;
  }

  public static void injectPersistenceHelper(SynchronizationAdapter instance,
      PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  public static void injectSetApolloClient(SynchronizationAdapter instance,
      ApolloClient apolloClient) {
    // Goes through the setter, so any work setApolloClient does on assignment runs here.
    instance.setApolloClient(apolloClient);
  }

  public static void injectSetSynchronizationNetworkService(SynchronizationAdapter instance,
      SynchronizationNetworkService synchronizationNetworkService) {
    instance.setSynchronizationNetworkService(synchronizationNetworkService);
  }
}
