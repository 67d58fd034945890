/*
 * Formats the entry's declination with the formatDegrees extension, given the context and
 * Decoration.PLAIN; the persistence helper parameter is unused and exists only to match the shared
 * function type.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.support.formatDegrees

internal object Declination : (Context, PersistenceHelper, LogEntry) -> String {
    override fun invoke(context: Context, helper: PersistenceHelper, entry: LogEntry): String =
            entry.declination.formatDegrees(context, Decoration.PLAIN)
}
