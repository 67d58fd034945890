/*
 * Passes LogEntryType through navigation arguments as its enum name: put stores the name in a
 * Bundle, get reads it back, and parseValue converts a route string.
 */
package com.fenletix.logbook.feature.trips.navigation

import android.os.Bundle
import androidx.navigation.NavType
import com.fenletix.logbook.feature.trips.enums.LogEntryType

/**
 * Passing true lets this argument be null.
 */
object LogEntryTypeNavType : NavType<LogEntryType>(true) {
    override fun get(
        bundle: Bundle,
        key: String
    ) = bundle.getString(key)?.let { name -> LogEntryType.entries.find { name == it.name } }

    /**
     * Unlike get, an unknown name throws here instead of yielding null.
     */
    override fun parseValue(value: String) = LogEntryType.entries.find { value == it.name }
        ?: throw IllegalArgumentException("\"$value\" is not a LogEntryType!")

    override fun put(
        bundle: Bundle,
        key: String,
        value: LogEntryType
    ) {
        bundle.putString(key, value.name)
    }
}
