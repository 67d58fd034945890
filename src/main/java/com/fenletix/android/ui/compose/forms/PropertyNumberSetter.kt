/*
 * Wraps a property reference so each value is stored there and then forwarded.
 */
package com.fenletix.android.ui.compose.forms

import kotlin.reflect.KMutableProperty0

/** Lambda [OptionalNumberFormField] property value consumer. */
internal val PropertyNumberSetter = { property: KMutableProperty0<Number?>, onValueChange: (Number?) -> Unit -> { v: Number? ->
    property.set(v)
    // Runs after the write, so the property already holds v.
    onValueChange.invoke(v)
} }
