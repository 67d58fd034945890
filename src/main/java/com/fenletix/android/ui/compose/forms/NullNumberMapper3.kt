/*
 * Maps any number to null, whatever its value.
 */
package com.fenletix.android.ui.compose.forms

private object NullNumberMapper3 : (Number) -> Nothing? {
    override fun invoke(it: Number): Nothing? = null
}
