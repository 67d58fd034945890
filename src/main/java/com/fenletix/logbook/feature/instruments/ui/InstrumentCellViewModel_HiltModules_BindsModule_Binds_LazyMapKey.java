/*
 * Supplies BindsModule's map key as a class-name string, with a typed field referencing the class.
 */
package com.fenletix.logbook.feature.instruments.ui;

public final class InstrumentCellViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.fenletix.logbook.feature.instruments.ui.InstrumentCellViewModel";

    static InstrumentCellViewModel keepFieldType;
}
