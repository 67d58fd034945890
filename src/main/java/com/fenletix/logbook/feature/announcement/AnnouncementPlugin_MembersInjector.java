/*
 * Makes calling AnnouncementPlugin's register method its member-injection step. injectMembers and
 * the static injectRegister do the same work, and the factory calls injectRegister on each plugin
 * it builds.
 */
package com.fenletix.logbook.feature.announcement;

import dagger.MembersInjector;

public final class AnnouncementPlugin_MembersInjector implements MembersInjector<AnnouncementPlugin> {
  @Override
  public void injectMembers(AnnouncementPlugin instance) {
    injectRegister(instance);
  }

  public static MembersInjector<AnnouncementPlugin> create(
      ) {
    return new AnnouncementPlugin_MembersInjector();
  }

  public static void injectRegister(AnnouncementPlugin instance) {
    instance.register();
  }
}
