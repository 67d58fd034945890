/*
 * Makes an export cell from a log entry's cog value: formatDegrees formats it with the given
 * Context and PLAIN decoration, and the result is the cell text.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.support.formatDegrees

object LogEntryCogColumn : (Context, PersistenceHelper, LogEntry) -> String {
	override fun invoke(context: Context, helper: PersistenceHelper, entry: LogEntry): String =
		entry.cog.formatDegrees(context, Decoration.PLAIN)
}
