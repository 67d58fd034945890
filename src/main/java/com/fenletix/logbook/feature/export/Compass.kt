/*
 * Formats the entry's compass value with the formatDegrees extension, passing the context and
 * Decoration.PLAIN; the persistence helper is accepted only to fit the shared function type.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.support.formatDegrees

internal object Compass : (Context, PersistenceHelper, LogEntry) -> String {
    override fun invoke(context: Context, helper: PersistenceHelper, entry: LogEntry): String =
            entry.compass.formatDegrees(context, Decoration.PLAIN)
}
