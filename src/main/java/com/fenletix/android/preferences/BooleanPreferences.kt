/*
 * Boolean preference that can flip its stored value with one read-then-write call.
 */
package com.fenletix.android.preferences

import android.content.Context

open class BooleanPreferences(key: String, defaultValue: Boolean, afterChange: (Context.(Boolean) -> Unit) = {})
    : Preferences<Boolean>(key, defaultValue, afterChange) {

    fun toggle(context: Context) {
        set(context, !get(context))
    }
}
