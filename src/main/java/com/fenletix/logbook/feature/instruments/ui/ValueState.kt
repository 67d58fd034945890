/*
 * Three states a value can be in: normal, warning or critical.
 */
package com.fenletix.logbook.feature.instruments.ui

enum class ValueState {
    NORMAL,
    WARNING,
    CRITICAL,
}
