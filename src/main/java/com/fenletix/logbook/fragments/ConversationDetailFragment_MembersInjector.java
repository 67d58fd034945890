/*
 * Injects a ConversationDetailFragment with help and export concerns, a persistence helper, an
 * ApplicationAccount, a ConversationPresenter and an ApolloClient. Five of these are plain field
 * assignments. The ApolloClient instead goes through the fragment's setApolloClient method, which
 * injectMembers calls last. The field signatures name ConversationDetailFragment itself as the
 * declaring class for helpConcern and exportConcern, so this injector uses its own setters for
 * them rather than ComponentEnhancedFragment's. Each injectMembers call obtains new values from
 * all six providers.
 */
package com.fenletix.logbook.fragments;

import com.apollographql.apollo.ApolloClient;
import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.feature.help.HelpConcern;
import com.fenletix.logbook.presenters.ConversationPresenter;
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
public final class ConversationDetailFragment_MembersInjector implements MembersInjector<ConversationDetailFragment> {
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  // Supplies the account field; the provider and field names differ from the type name
  // ApplicationAccount.
  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<ConversationPresenter> presenterProvider;

  // Its value is handed to a method, not written to a field, so any logic in setApolloClient runs
  // during injection.
  private final Provider<ApolloClient> apolloClientProvider;

  // Stores the six providers unchecked; nothing is invoked until injectMembers.
  public ConversationDetailFragment_MembersInjector(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<ApplicationAccount> accountProvider, Provider<ConversationPresenter> presenterProvider, Provider<ApolloClient> apolloClientProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.accountProvider = accountProvider;
    this.presenterProvider = presenterProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  public static MembersInjector<ConversationDetailFragment> create(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<ApplicationAccount> accountProvider, Provider<ConversationPresenter> presenterProvider, Provider<ApolloClient> apolloClientProvider) {
    return new ConversationDetailFragment_MembersInjector(helpConcernProvider, exportConcernProvider, persistenceHelperProvider, accountProvider, presenterProvider, apolloClientProvider);
  }

  // javax.inject.Provider inputs are wrapped with Providers.asDaggerProvider so the constructor
  // sees a single provider type.
  public static MembersInjector<ConversationDetailFragment> create(javax.inject.Provider<HelpConcern> helpConcernProvider, javax.inject.Provider<ExportConcern> exportConcernProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider, javax.inject.Provider<ApplicationAccount> accountProvider, javax.inject.Provider<ConversationPresenter> presenterProvider, javax.inject.Provider<ApolloClient> apolloClientProvider) {
    return new ConversationDetailFragment_MembersInjector(Providers.asDaggerProvider(helpConcernProvider), Providers.asDaggerProvider(exportConcernProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(presenterProvider), Providers.asDaggerProvider(apolloClientProvider));
  }

  // The five field assignments run first and the method call runs last, so when setApolloClient
  // executes, presenter, account and the other fields already hold this call's values. An
  // exception in any step leaves later steps undone.
  @Override
  public void injectMembers(ConversationDetailFragment instance) {
    injectHelpConcern(instance, helpConcernProvider.get());
    injectExportConcern(instance, exportConcernProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectAccount(instance, accountProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSetApolloClient(instance, apolloClientProvider.get());
  }

  // Direct assignment to the presenter field, which therefore must be reachable from this package;
  // there is no null check on the value or the instance.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.ConversationDetailFragment.presenter")
  public static void injectPresenter(ConversationDetailFragment instance, ConversationPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.ConversationDetailFragment.persistenceHelper")
  public static void injectPersistenceHelper(ConversationDetailFragment instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.ConversationDetailFragment.account")
  public static void injectAccount(ConversationDetailFragment instance, ApplicationAccount account) {
    instance.account = account;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.ConversationDetailFragment.exportConcern")
  public static void injectExportConcern(ConversationDetailFragment instance, ExportConcern exportConcern) {
    instance.exportConcern = exportConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.ConversationDetailFragment.helpConcern")
  public static void injectHelpConcern(ConversationDetailFragment instance, HelpConcern helpConcern) {
    instance.helpConcern = helpConcern;
  }

  // Has no field signature annotation because it calls a method instead of assigning a field.
  // Exceptions thrown by setApolloClient propagate out of injectMembers.
  public static void injectSetApolloClient(ConversationDetailFragment instance, ApolloClient apolloClient) {
    instance.setApolloClient(apolloClient);
  }
}
