/*
 * Injects helpConcern and exportConcern into a ComponentEnhancedFragment. injectMembers reads each
 * provider once per call and assigns the result. The two public static setters are also called
 * directly by subclass injectors, such as those for CockpitFragment and CompassFragment, so
 * changing their signatures affects those callers too.
 */
package com.fenletix.logbook.fragments;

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
public final class ComponentEnhancedFragment_MembersInjector implements MembersInjector<ComponentEnhancedFragment> {
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  // Keeps both providers without invoking them; nothing is resolved until injectMembers runs.
  public ComponentEnhancedFragment_MembersInjector(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
  }

  public static MembersInjector<ComponentEnhancedFragment> create(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider) {
    return new ComponentEnhancedFragment_MembersInjector(helpConcernProvider, exportConcernProvider);
  }

  // javax.inject.Provider arguments are wrapped with Providers.asDaggerProvider so that the stored
  // fields keep a single type.
  public static MembersInjector<ComponentEnhancedFragment> create(javax.inject.Provider<HelpConcern> helpConcernProvider, javax.inject.Provider<ExportConcern> exportConcernProvider) {
    return new ComponentEnhancedFragment_MembersInjector(Providers.asDaggerProvider(helpConcernProvider), Providers.asDaggerProvider(exportConcernProvider));
  }

  // helpConcern is assigned before exportConcern; if the first get throws, both fields stay
  // untouched.
  @Override
  public void injectMembers(ComponentEnhancedFragment instance) {
    injectHelpConcern(instance, helpConcernProvider.get());
    injectExportConcern(instance, exportConcernProvider.get());
  }

  // Takes the base type, so it accepts any subclass instance; it assigns the field directly, with
  // no null check.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.ComponentEnhancedFragment.exportConcern")
  public static void injectExportConcern(ComponentEnhancedFragment instance, ExportConcern exportConcern) {
    instance.exportConcern = exportConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.ComponentEnhancedFragment.helpConcern")
  public static void injectHelpConcern(ComponentEnhancedFragment instance, HelpConcern helpConcern) {
    instance.helpConcern = helpConcern;
  }
}
