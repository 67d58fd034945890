/*
 * Returns its number unchanged as a pass-through mapping.
 */
package com.fenletix.android.ui.compose.forms

private object OptionalNumberIdentity12 : (Number) -> Number {
    override fun invoke(it: Number): Number = it
}
