/*
 * Injects six dependencies into a MapServerListFragment when injectMembers runs: help and export
 * concerns, the persistence helper, the connectivity manager, the application account and an
 * Apollo client. Here the help and export concerns are written by this class's own static methods
 * rather than a parent helper. Five of the values are plain field assignments. The Apollo client
 * alone goes through the fragment's setApolloClient method, so whatever that method does happens
 * during injection.
 */
package com.fenletix.logbook.feature.tiles.fragments;

import android.net.ConnectivityManager;

import com.apollographql.apollo.ApolloClient;
import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.feature.help.HelpConcern;
import com.fenletix.logbook.support.ApplicationAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapServerListFragment_MembersInjector implements MembersInjector<MapServerListFragment> {
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<ApplicationAccount> accountProvider;

  // The only provider whose value is handed to a method instead of being assigned to a field.
  private final Provider<ApolloClient> apolloClientProvider;

  // The constructor and create take the providers in the same order, and each has a distinct type,
  // so a misordered call does not compile.
  public MapServerListFragment_MembersInjector(Provider<HelpConcern> helpConcernProvider,
      Provider<ExportConcern> exportConcernProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ApplicationAccount> accountProvider,
      Provider<ApolloClient> apolloClientProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.accountProvider = accountProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  public static MembersInjector<MapServerListFragment> create(
      Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ApplicationAccount> accountProvider,
      Provider<ApolloClient> apolloClientProvider) {
    return new MapServerListFragment_MembersInjector(helpConcernProvider, exportConcernProvider, persistenceHelperProvider, connectivityManagerProvider, accountProvider, apolloClientProvider);
  }

  @Override
  public void injectMembers(MapServerListFragment instance) {
    // The calls run in a fixed order and end with the setter, so the other five fields are already
    // assigned when setApolloClient runs. An exception from any get or from the setter leaves the
    // remaining steps undone.
    injectHelpConcern(instance, helpConcernProvider.get());
    injectExportConcern(instance, exportConcernProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectAccount(instance, accountProvider.get());
    injectSetApolloClient(instance, apolloClientProvider.get());
  }

  // A direct write like this requires the fragment's field to be non-private.
  public static void injectHelpConcern(MapServerListFragment instance, HelpConcern helpConcern) {
    instance.helpConcern = helpConcern;
  }

  public static void injectExportConcern(MapServerListFragment instance,
      ExportConcern exportConcern) {
    instance.exportConcern = exportConcern;
  }

  public static void injectPersistenceHelper(MapServerListFragment instance,
      PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  public static void injectConnectivityManager(MapServerListFragment instance,
      ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  public static void injectAccount(MapServerListFragment instance, ApplicationAccount account) {
    instance.account = account;
  }

  // Method injection: it delegates to setApolloClient, so the fragment decides how the client is
  // stored.
  public static void injectSetApolloClient(MapServerListFragment instance,
      ApolloClient apolloClient) {
    instance.setApolloClient(apolloClient);
  }
}
