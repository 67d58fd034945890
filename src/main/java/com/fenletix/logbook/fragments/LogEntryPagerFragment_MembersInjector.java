/*
 * Fills three fields of a LogEntryPagerFragment, but only one of them is written by this class.
 * For the help and export concerns, injectMembers passes the fragment to
 * ComponentEnhancedPagerFragment_MembersInjector's static setters. Only the persistence helper has
 * its own setter here. The providers are fixed when the injector is built and are queried on each
 * injection.
 */
package com.fenletix.logbook.fragments;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.feature.help.HelpConcern;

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
public final class LogEntryPagerFragment_MembersInjector implements MembersInjector<LogEntryPagerFragment> {
  // Supplies the value that injectMembers passes to the other injector's help setter, not to a
  // setter in this class.
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  // Keeps the three providers unchecked. A null one only surfaces when injectMembers calls get()
  // on it.
  public LogEntryPagerFragment_MembersInjector(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  public static MembersInjector<LogEntryPagerFragment> create(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    return new LogEntryPagerFragment_MembersInjector(helpConcernProvider, exportConcernProvider, persistenceHelperProvider);
  }

  // Converts javax.inject.Provider arguments with Providers.asDaggerProvider, then builds the
  // injector the same way as the other overload.
  public static MembersInjector<LogEntryPagerFragment> create(javax.inject.Provider<HelpConcern> helpConcernProvider, javax.inject.Provider<ExportConcern> exportConcernProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new LogEntryPagerFragment_MembersInjector(Providers.asDaggerProvider(helpConcernProvider), Providers.asDaggerProvider(exportConcernProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  // The first two steps write fields through ComponentEnhancedPagerFragment_MembersInjector, so
  // this fragment must be accepted by those methods' parameter types. Changing those fields means
  // changing that injector, not this one.
  @Override
  public void injectMembers(LogEntryPagerFragment instance) {
    ComponentEnhancedPagerFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedPagerFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
  }

  // The only field this injector assigns itself. Its declared name must match the annotation
  // string.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.LogEntryPagerFragment.persistenceHelper")
  public static void injectPersistenceHelper(LogEntryPagerFragment instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }
}
