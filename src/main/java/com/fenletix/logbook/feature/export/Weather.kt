/*
 * Builds the weather text by calling the weather extension on the entry with the context; the
 * persistence helper parameter goes unused here.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.support.weather

internal object Weather : (Context, PersistenceHelper, LogEntry) -> String {
    override fun invoke(context: Context, helper: PersistenceHelper, entry: LogEntry): String = entry.weather(context)
}
