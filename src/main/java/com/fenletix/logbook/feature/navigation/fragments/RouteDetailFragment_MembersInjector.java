/*
 * Fills the three injected fields of a RouteDetailFragment from providers held since construction.
 * injectMembers reads each provider once per call and hands the value to a static method that
 * assigns the matching field. Those static methods can also be called on their own. Unlike the
 * navigation fragment's injector, this class writes helpConcern and exportConcern with its own
 * methods on RouteDetailFragment.
 */
package com.fenletix.logbook.feature.navigation.fragments;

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
public final class RouteDetailFragment_MembersInjector implements MembersInjector<RouteDetailFragment> {
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  // Keeps the providers unchanged, and nothing is requested from them until injectMembers runs.
  public RouteDetailFragment_MembersInjector(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  public static MembersInjector<RouteDetailFragment> create(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    return new RouteDetailFragment_MembersInjector(helpConcernProvider, exportConcernProvider, persistenceHelperProvider);
  }

  // The javax.inject providers are wrapped with Providers.asDaggerProvider, so both create
  // overloads yield the same kind of injector.
  public static MembersInjector<RouteDetailFragment> create(javax.inject.Provider<HelpConcern> helpConcernProvider, javax.inject.Provider<ExportConcern> exportConcernProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new RouteDetailFragment_MembersInjector(Providers.asDaggerProvider(helpConcernProvider), Providers.asDaggerProvider(exportConcernProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  // Assigns helpConcern, then exportConcern, then persistenceHelper. If one provider throws, the
  // fields after it are left untouched.
  @Override
  public void injectMembers(RouteDetailFragment instance) {
    injectHelpConcern(instance, helpConcernProvider.get());
    injectExportConcern(instance, exportConcernProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
  }

  // A direct field write with no null check; the annotation names RouteDetailFragment.helpConcern
  // as the target.
  @InjectedFieldSignature("com.fenletix.logbook.feature.navigation.fragments.RouteDetailFragment.helpConcern")
  public static void injectHelpConcern(RouteDetailFragment instance, HelpConcern helpConcern) {
    instance.helpConcern = helpConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.navigation.fragments.RouteDetailFragment.exportConcern")
  public static void injectExportConcern(RouteDetailFragment instance, ExportConcern exportConcern) {
    instance.exportConcern = exportConcern;
  }

  // A second call replaces the stored PersistenceHelper, and this method keeps no reference to the
  // old one.
  @InjectedFieldSignature("com.fenletix.logbook.feature.navigation.fragments.RouteDetailFragment.persistenceHelper")
  public static void injectPersistenceHelper(RouteDetailFragment instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }
}
