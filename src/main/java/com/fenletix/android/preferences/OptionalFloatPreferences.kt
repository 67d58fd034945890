package com.fenletix.android.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferences factory providing access to Float preference values which might be undefined.
 * In such case `null` value will be returned.
 *
 * @constructor Creates preference for optional undefined Float values.
 *
 * @property key Preference key.
 * @property defaultValue Preference's default (initial) value.
 * @property afterChange Callback after editing preference's value.
 * @property sharedPreferences The preference storage provider.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
open class OptionalFloatPreferences(key: String,
                                    defaultValue: Float = Float.NaN,
                                    afterChange: (Context, Float) -> Unit = { _, _ -> },
                                    sharedPreferences: (Context) -> SharedPreferences = Context::sharedPreferences): Preferences<Float>(key, defaultValue, afterChange, sharedPreferences) {
    /**
     * Preference [value] getter function with optional `null` values.
     */
    fun getOrNull(context: Context): Float? = super.get(context).let { if (it.isInfinite() || it.isNaN()) null else it }

    /** Preference [value] getter function. */
    @Deprecated("Use getOrNull()", ReplaceWith("getOrNull(context)"))
    override fun get(context: Context): Float = super.get(context)
}
