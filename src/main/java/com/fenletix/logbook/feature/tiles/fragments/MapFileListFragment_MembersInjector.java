/*
 * Fills the injectable members of a MapFileListFragment from six javax.inject providers.
 * injectMembers first writes five fields: persistence helper, account, help concern, export
 * concern and connectivity manager. It then passes the Apollo client to setApolloClient, a method
 * rather than a field, so that setter runs only after the fields are set. Each static inject
 * method can also be called alone. There is a single create, since all providers are already
 * javax.inject ones and need no wrapping.
 */
package com.fenletix.logbook.feature.tiles.fragments;

import android.net.ConnectivityManager;
import com.apollographql.apollo.ApolloClient;
import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.feature.help.HelpConcern;
import com.fenletix.logbook.support.ApplicationAccount;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MapFileListFragment_MembersInjector implements MembersInjector<MapFileListFragment> {
  // Providers are held unresolved; nothing is fetched until injectMembers runs.
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  // Stores the six providers in parameter order.
  public MapFileListFragment_MembersInjector(Provider<PersistenceHelper> persistenceHelperProvider, Provider<ApplicationAccount> accountProvider, Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<ApolloClient> apolloClientProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.accountProvider = accountProvider;
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  // Passes the javax.inject providers straight through, with no wrapping step.
  public static MembersInjector<MapFileListFragment> create(Provider<PersistenceHelper> persistenceHelperProvider, Provider<ApplicationAccount> accountProvider, Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<ApolloClient> apolloClientProvider) {
    return new MapFileListFragment_MembersInjector(persistenceHelperProvider, accountProvider, helpConcernProvider, exportConcernProvider, connectivityManagerProvider, apolloClientProvider);
  }

  @Override
  public void injectMembers(MapFileListFragment instance) {
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectAccount(instance, accountProvider.get());
    injectHelpConcern(instance, helpConcernProvider.get());
    injectExportConcern(instance, exportConcernProvider.get());
    injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectSetApolloClient(instance, apolloClientProvider.get());
  }

  // Writes the field directly; the signature string names the field being set.
  @InjectedFieldSignature("com.fenletix.logbook.feature.tiles.fragments.MapFileListFragment.persistenceHelper")
  public static void injectPersistenceHelper(MapFileListFragment instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.tiles.fragments.MapFileListFragment.account")
  public static void injectAccount(MapFileListFragment instance, ApplicationAccount account) {
    instance.account = account;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.tiles.fragments.MapFileListFragment.helpConcern")
  public static void injectHelpConcern(MapFileListFragment instance, HelpConcern helpConcern) {
    instance.helpConcern = helpConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.tiles.fragments.MapFileListFragment.exportConcern")
  public static void injectExportConcern(MapFileListFragment instance, ExportConcern exportConcern) {
    instance.exportConcern = exportConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.tiles.fragments.MapFileListFragment.connectivityManager")
  public static void injectConnectivityManager(MapFileListFragment instance, ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  // Has no field signature because it calls setApolloClient instead of writing a field, so any
  // logic in that setter runs here.
  public static void injectSetApolloClient(MapFileListFragment instance, ApolloClient apolloClient) {
    instance.setApolloClient(apolloClient);
  }
}
