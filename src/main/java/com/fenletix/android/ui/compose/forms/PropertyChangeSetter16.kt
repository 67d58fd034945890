/*
 * Writes each new number to the bound mutable property first, and only then passes the same number
 * on to onValueChange.
 */
package com.fenletix.android.ui.compose.forms

import kotlin.reflect.KMutableProperty0

private class PropertyChangeSetter16(private val property: KMutableProperty0<Number?>,
                                     private val onValueChange: (Number) -> Unit
) : (Number) -> Unit {
    override fun invoke(it: Number) {
        property.set(it)
        onValueChange(it)
    }
}
