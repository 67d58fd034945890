package com.fenletix.android.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferences factory providing access to Double preference values which might be undefined.
 * In such case `null` value will be returned.
 *
 * @constructor Creates preference for optional undefined Double values.
 *
 * @property key Preference key.
 * @property defaultValue Preference's default (initial) value.
 * @property afterChange Callback after editing preference's value.
 * @property sharedPreferences The preference storage provider.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
open class OptionalDoublePreferences(key: String,
                                     defaultValue: Double = Double.NaN,
                                     afterChange: (Context, Double) -> Unit = { _, _ -> },
                                     sharedPreferences: (Context) -> SharedPreferences = Context::sharedPreferences): Preferences<Double>(key, defaultValue, afterChange, sharedPreferences) {
    /**
     * Preference [value] getter function with optional `null` values.
     */
    fun getOrNull(context: Context): Double? = super.get(context).let { if (it.isInfinite() || it.isNaN()) null else it }

    /** Preference [value] getter function. */
    @Deprecated("Use getOrNull()", ReplaceWith("getOrNull(context)"))
    override fun get(context: Context): Double = super.get(context)
}
