/*
 * Provides KeyModule's map key, the same class-name string that BindsModule's key uses.
 */
package com.fenletix.logbook.feature.instruments.ui;

public final class ScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.fenletix.logbook.feature.instruments.ui.ScreenViewModel";

    static ScreenViewModel keepFieldType;
}
