/*
 * Makes an export cell from a log entry's log value as its toString text, or an empty string when
 * log is null.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.LogEntry

object LogEntryLogColumn : (Context, PersistenceHelper, LogEntry) -> String {
	override fun invoke(context: Context, helper: PersistenceHelper, entry: LogEntry): String =
		entry.log?.toString() ?: ""
}
