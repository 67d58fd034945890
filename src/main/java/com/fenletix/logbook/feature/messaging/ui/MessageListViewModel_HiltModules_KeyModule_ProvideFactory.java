package com.fenletix.logbook.feature.messaging.ui;

import dagger.internal.Factory;

/**
 * Dagger factory for KeyModule's key-set entry. get() and provide() forward to
 * KeyModule.provide(), which always returns true. create() returns one shared instance.
 */
public final class MessageListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MessageListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MessageListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialization builds INSTANCE once, on first use.
   */
  private static final class InstanceHolder {
    static final MessageListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessageListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
