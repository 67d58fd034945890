/*
 * Exposes the receiver MutableState's value through get and set, so it can be passed where a
 * mutable property reference is needed.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to the `value` property of a [MutableState].
 */
@Suppress("UNCHECKED_CAST")
internal class TextFormFieldsStateRef2(state: Any?) : MutablePropertyReference0Impl(
    state, MutableState::class.java, "value", "getValue()Ljava/lang/Object;", 0
) {

    /**
     * The cast is unchecked, so the stored value comes back as Any? and callers must cast it to
     * the state's real type.
     */
    override fun get(): Any? = (receiver as MutableState<Any?>).value
    override fun set(value: Any?) {
        (receiver as MutableState<Any?>).value = value
    }
}
