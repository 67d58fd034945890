/*
 * Fills a WayPointListFragment's injected fields, which are the same four dependencies the route
 * list fragment receives. Providers are stored at construction and left alone until injectMembers
 * runs. injectMembers requests one value from each provider and writes it through a static
 * per-field method. Those methods assign the fragment's fields directly and can be used alone when
 * only one dependency needs setting.
 */
package com.fenletix.logbook.feature.navigation.fragments;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.feature.help.HelpConcern;
import com.fenletix.logbook.support.ApplicationAccount;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WayPointListFragment_MembersInjector implements MembersInjector<WayPointListFragment> {
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<ApplicationAccount> accountProvider;

  // Every provider is kept as passed. A null one fails only later, when injectMembers calls get on
  // it.
  public WayPointListFragment_MembersInjector(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<ApplicationAccount> accountProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.accountProvider = accountProvider;
  }

  // A static entry point equivalent to calling the constructor, returning the MembersInjector
  // interface type.
  public static MembersInjector<WayPointListFragment> create(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<ApplicationAccount> accountProvider) {
    return new WayPointListFragment_MembersInjector(helpConcernProvider, exportConcernProvider, persistenceHelperProvider, accountProvider);
  }

  // Wraps the javax.inject providers with Providers.asDaggerProvider, so the fields hold a single
  // provider type.
  public static MembersInjector<WayPointListFragment> create(javax.inject.Provider<HelpConcern> helpConcernProvider, javax.inject.Provider<ExportConcern> exportConcernProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider, javax.inject.Provider<ApplicationAccount> accountProvider) {
    return new WayPointListFragment_MembersInjector(Providers.asDaggerProvider(helpConcernProvider), Providers.asDaggerProvider(exportConcernProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(accountProvider));
  }

  // Each run requests new values, so injecting the same fragment twice may swap in different
  // instances. Fields are set in the order help, export, persistence, account.
  @Override
  public void injectMembers(WayPointListFragment instance) {
    injectHelpConcern(instance, helpConcernProvider.get());
    injectExportConcern(instance, exportConcernProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectAccount(instance, accountProvider.get());
  }

  // There is no null check: whatever the provider returned, including null, becomes the fragment's
  // helpConcern.
  @InjectedFieldSignature("com.fenletix.logbook.feature.navigation.fragments.WayPointListFragment.helpConcern")
  public static void injectHelpConcern(WayPointListFragment instance, HelpConcern helpConcern) {
    instance.helpConcern = helpConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.navigation.fragments.WayPointListFragment.exportConcern")
  public static void injectExportConcern(WayPointListFragment instance, ExportConcern exportConcern) {
    instance.exportConcern = exportConcern;
  }

  // Writes the persistenceHelper field directly. It is the same PersistenceHelper type the other
  // navigation fragments receive.
  @InjectedFieldSignature("com.fenletix.logbook.feature.navigation.fragments.WayPointListFragment.persistenceHelper")
  public static void injectPersistenceHelper(WayPointListFragment instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  // account is set last in injectMembers, though nothing here depends on that order.
  @InjectedFieldSignature("com.fenletix.logbook.feature.navigation.fragments.WayPointListFragment.account")
  public static void injectAccount(WayPointListFragment instance, ApplicationAccount account) {
    instance.account = account;
  }
}
