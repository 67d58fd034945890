/*
 * Creates SupportRequestPlugin objects with the no-argument constructor, and get calls register on
 * each one before returning it; newInstance alone skips that step. create returns one shared
 * factory from a lazily loaded holder class.
 */
package com.fenletix.logbook.feature.support_request;

import dagger.internal.Factory;

public final class SupportRequestPlugin_Factory implements Factory<SupportRequestPlugin> {
  @Override
  public SupportRequestPlugin get() {
    SupportRequestPlugin instance = newInstance();
    SupportRequestPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static SupportRequestPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SupportRequestPlugin newInstance() {
    return new SupportRequestPlugin();
  }

  private static final class InstanceHolder {
    static final SupportRequestPlugin_Factory INSTANCE = new SupportRequestPlugin_Factory();
  }
}
