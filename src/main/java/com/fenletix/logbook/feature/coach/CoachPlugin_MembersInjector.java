/*
 * Performs member injection for CoachPlugin, which consists only of calling its register method.
 * injectMembers and the static injectRegister behave identically.
 */
package com.fenletix.logbook.feature.coach;

import dagger.MembersInjector;

public final class CoachPlugin_MembersInjector implements MembersInjector<CoachPlugin> {
  public CoachPlugin_MembersInjector() {
  }

  public static MembersInjector<CoachPlugin> create() {
    return new CoachPlugin_MembersInjector();}

  @Override
  public void injectMembers(CoachPlugin instance) {
    injectRegister(instance);}

  public static void injectRegister(CoachPlugin instance) {
    instance.register();}
}
