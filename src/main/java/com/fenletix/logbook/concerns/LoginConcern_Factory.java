/*
 * Wires LoginConcern together from six providers: the application Context, the FragmentActivity,
 * the Fragment, the ApplicationAccount, an ApolloClient for GraphQL requests and the
 * PersistenceHelper. The constructor only stores the providers. get() reads all six in declaration
 * order and passes them by position to newInstance, which calls the LoginConcern constructor.
 * Every get() yields a new concern bound to whatever activity and fragment the providers return at
 * that time.
 */
package com.fenletix.logbook.concerns;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.apollographql.apollo.ApolloClient;
import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.support.ApplicationAccount;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginConcern_Factory implements Factory<LoginConcern> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public LoginConcern_Factory(Provider<Context> applicationContextProvider,
      Provider<FragmentActivity> activityProvider, Provider<Fragment> fragmentProvider,
      Provider<ApplicationAccount> accountProvider, Provider<ApolloClient> apolloClientProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.activityProvider = activityProvider;
    this.fragmentProvider = fragmentProvider;
    this.accountProvider = accountProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public LoginConcern get() {
    // A FragmentActivity is itself a Context, so the first two arguments are related types; keep
    // this argument order in step with newInstance's parameters.
    return newInstance(applicationContextProvider.get(), activityProvider.get(), fragmentProvider.get(), accountProvider.get(), apolloClientProvider.get(), persistenceHelperProvider.get());
  }

  public static LoginConcern_Factory create(Provider<Context> applicationContextProvider,
      Provider<FragmentActivity> activityProvider, Provider<Fragment> fragmentProvider,
      Provider<ApplicationAccount> accountProvider, Provider<ApolloClient> apolloClientProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new LoginConcern_Factory(applicationContextProvider, activityProvider, fragmentProvider, accountProvider, apolloClientProvider, persistenceHelperProvider);
  }

  public static LoginConcern newInstance(Context applicationContext, FragmentActivity activity,
      Fragment fragment, ApplicationAccount account, ApolloClient apolloClient,
      PersistenceHelper persistenceHelper) {
    // Values pass straight to the constructor with no null checks, so a null from any provider
    // reaches LoginConcern unchanged.
    return new LoginConcern(applicationContext, activity, fragment, account, apolloClient, persistenceHelper);
  }
}
