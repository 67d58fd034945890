/*
 * Accepts a number and ignores it, a change callback that does nothing.
 */
package com.fenletix.android.ui.compose.forms

private object NumberNoOp15 : (Number) -> Unit {
    override fun invoke(it: Number) {}
}
