/*
 * Injects the one ApplicationAccount field of YachtRelationLayout. The provider is asked anew on
 * every injectMembers call, and its value, null included, goes through injectAccount straight into
 * the field, so that field must remain non-private and in this package. The javax.inject create
 * overload adapts its provider to Dagger's type before building the injector.
 */
package com.fenletix.logbook.widgets;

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
public final class YachtRelationLayout_MembersInjector implements MembersInjector<YachtRelationLayout> {
  private final Provider<ApplicationAccount> accountProvider;

  public YachtRelationLayout_MembersInjector(Provider<ApplicationAccount> accountProvider) {
    this.accountProvider = accountProvider;
  }

  public static MembersInjector<YachtRelationLayout> create(Provider<ApplicationAccount> accountProvider) {
    return new YachtRelationLayout_MembersInjector(accountProvider);
  }

  public static MembersInjector<YachtRelationLayout> create(javax.inject.Provider<ApplicationAccount> accountProvider) {
    return new YachtRelationLayout_MembersInjector(Providers.asDaggerProvider(accountProvider));
  }

  @Override
  public void injectMembers(YachtRelationLayout instance) {
    injectAccount(instance, accountProvider.get());
  }

  // Can be used on its own to set the account without a provider.
  @InjectedFieldSignature("com.fenletix.logbook.widgets.YachtRelationLayout.account")
  public static void injectAccount(YachtRelationLayout instance, ApplicationAccount account) {
    instance.account = account;
  }
}
