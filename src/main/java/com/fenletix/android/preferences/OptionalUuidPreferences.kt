package com.fenletix.android.preferences

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/**
 * Preferences factory providing access to UUID representation oof optional undefined string
 * values.
 *
 * @constructor Creates preference for optional undefined UUID values.
 *
 * @property key Preference key.
 * @property defaultValue Preference's default (initial) value.
 * @property afterChange Callback after editing preference's value.
 * @property sharedPreferences The preference storage provider.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
open class OptionalUuidPreferences(key: String,
                                   defaultValue: UUID = NO_UUID,
                                   afterChange: (Context, UUID) -> Unit = { _, _ -> },
                                   sharedPreferences: (Context) -> SharedPreferences = Context::sharedPreferences): Preferences<UUID>(key, defaultValue, afterChange, sharedPreferences) {
    /**
     * Preference [value] getter function with optional `null` values.
     */
    fun getOrNull(context: Context): UUID? = super.get(context).let { if (it == NO_UUID) null else it }

    /** Preference [value] getter function. */
    @Deprecated("Use getOrNull()", ReplaceWith("getOrNull(context)"))
    override fun get(context: Context): UUID = super.get(context)
    // UUID(0, 0) is the all-zero UUID. Storing it is read back as null by getOrNull, so a real
    // value equal to it cannot be told apart from "undefined".
    companion object {
        /** Value to be considered as `null` values */
        val NO_UUID = UUID(0, 0)
    }
}
