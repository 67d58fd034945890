/*
 * Records PremiumSubscriptionViewModel's fully qualified class name as the lazy map key for the
 * binds entry.
 */
package com.fenletix.logbook.feature.billing.ui;

public final class PremiumSubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.billing.ui.PremiumSubscriptionViewModel";

  static PremiumSubscriptionViewModel keepFieldType;
}
