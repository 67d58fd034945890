package com.fenletix.logbook.feature.messaging.ui;

/**
 * String key naming the ViewModel class for the BindsModule entry; keepFieldType holds a
 * reference.
 */
public final class MessageListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.messaging.ui.MessageListViewModel";

  static MessageListViewModel keepFieldType;
}
