/*
 * A shared one-argument function that returns null for any input.
 */
package com.fenletix.android.ui.compose.lists

internal object ListWrapperNullFunction : Function1<Any?, Nothing?> {

    override fun invoke(p1: Any?): Nothing? = null

}
