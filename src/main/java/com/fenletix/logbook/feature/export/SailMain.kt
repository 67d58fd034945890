/*
 * Turns a log entry's sailMain value into export text through toString, or an empty string when it
 * is null.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.LogEntry

internal object SailMain : Function3<Context, PersistenceHelper, LogEntry, String> {
    override fun invoke(context: Context, helper: PersistenceHelper, entry: LogEntry): String = entry.sailMain?.toString() ?: ""
}
