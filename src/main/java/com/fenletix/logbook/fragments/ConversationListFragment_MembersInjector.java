/*
 * Injects a ConversationListFragment with help and export concerns, a persistence helper, an
 * ApplicationAccount and an ApolloClient. The first four are written straight into fields. The
 * client is passed to the fragment's setApolloClient method as the final step of injectMembers.
 * There is no presenter provider here, unlike the detail screen's injector. The helpConcern and
 * exportConcern signatures name ConversationListFragment as the declaring class, so they are set
 * through this class's own setters.
 */
package com.fenletix.logbook.fragments;

import com.apollographql.apollo.ApolloClient;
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
public final class ConversationListFragment_MembersInjector implements MembersInjector<ConversationListFragment> {
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<ApplicationAccount> accountProvider;

  // The only provider whose value goes through a method call rather than a field assignment.
  private final Provider<ApolloClient> apolloClientProvider;

  // Saves the five providers without calling or null-checking them.
  public ConversationListFragment_MembersInjector(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<ApplicationAccount> accountProvider, Provider<ApolloClient> apolloClientProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.accountProvider = accountProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  public static MembersInjector<ConversationListFragment> create(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<ApplicationAccount> accountProvider, Provider<ApolloClient> apolloClientProvider) {
    return new ConversationListFragment_MembersInjector(helpConcernProvider, exportConcernProvider, persistenceHelperProvider, accountProvider, apolloClientProvider);
  }

  // Wraps each javax.inject.Provider with Providers.asDaggerProvider before construction.
  public static MembersInjector<ConversationListFragment> create(javax.inject.Provider<HelpConcern> helpConcernProvider, javax.inject.Provider<ExportConcern> exportConcernProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider, javax.inject.Provider<ApplicationAccount> accountProvider, javax.inject.Provider<ApolloClient> apolloClientProvider) {
    return new ConversationListFragment_MembersInjector(Providers.asDaggerProvider(helpConcernProvider), Providers.asDaggerProvider(exportConcernProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(apolloClientProvider));
  }

  // The field assignments run before setApolloClient, so that method can rely on the account and
  // persistence helper already being set for this call. If any get throws, the remaining steps are
  // skipped.
  @Override
  public void injectMembers(ConversationListFragment instance) {
    injectHelpConcern(instance, helpConcernProvider.get());
    injectExportConcern(instance, exportConcernProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectAccount(instance, accountProvider.get());
    injectSetApolloClient(instance, apolloClientProvider.get());
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.ConversationListFragment.account")
  public static void injectAccount(ConversationListFragment instance, ApplicationAccount account) {
    instance.account = account;
  }

  // No field signature annotation, because this injects through a method; any exception from
  // setApolloClient escapes injectMembers.
  public static void injectSetApolloClient(ConversationListFragment instance, ApolloClient apolloClient) {
    instance.setApolloClient(apolloClient);
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.ConversationListFragment.exportConcern")
  public static void injectExportConcern(ConversationListFragment instance, ExportConcern exportConcern) {
    instance.exportConcern = exportConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.ConversationListFragment.helpConcern")
  public static void injectHelpConcern(ConversationListFragment instance, HelpConcern helpConcern) {
    instance.helpConcern = helpConcern;
  }

  // Declared last but called third in injectMembers; assignment order follows the calls there, not
  // the order of declarations.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.ConversationListFragment.persistenceHelper")
  public static void injectPersistenceHelper(ConversationListFragment instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }
}
