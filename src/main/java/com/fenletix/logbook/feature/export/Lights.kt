/*
 * Builds export text for a log entry's lights by concatenating each light's key, in list order.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.LogEntry

internal object Lights : Function3<Context, PersistenceHelper, LogEntry, String> {
    override fun invoke(context: Context, helper: PersistenceHelper, entry: LogEntry): String {
        // No separator is used, so an entry with no lights yields an empty string.
        return entry.lights.joinToString("", transform = LightKey)
    }
}
