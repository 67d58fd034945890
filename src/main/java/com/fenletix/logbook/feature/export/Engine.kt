/*
 * Produces the export text for a log entry's engine field by calling the engine extension with
 * plain decoration.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.support.engine

internal object Engine : Function3<Context, PersistenceHelper, LogEntry, String> {
    /**
     * All of the formatting comes from that extension; this object adds no handling of its own.
     */
    override fun invoke(context: Context, helper: PersistenceHelper, entry: LogEntry): String =
            entry.engine(context, Decoration.PLAIN)
}
