/*
 * Stores the start line as the "startline" preference, defaulting to Startline(), and always reads
 * and writes through the application context.
 */
package com.fenletix.logbook.feature.startline

import android.content.Context
import com.fenletix.android.preferences.Preferences

object StartLinePreference : Preferences<Startline>("startline", Startline()) {
    /**
     * Clears only the timestamp, keeps both points, and returns the saved value.
     */
    fun stop(context: Context): Startline {
        val startline = get(context.applicationContext)
        startline.timestamp = null
        set(context.applicationContext, startline)
        return startline
    }

    /**
     * Copy clears both points and the timestamp but keeps every other field.
     */
    override fun reset(context: Context) {
        val startline = get(context.applicationContext).copy(
            latA = null,
            lngA = null,
            latB = null,
            lngB = null,
            timestamp = null
        )
        set(context.applicationContext, startline)
    }
}
