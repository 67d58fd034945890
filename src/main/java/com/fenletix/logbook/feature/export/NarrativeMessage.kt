/*
 * Unlike the other field objects here, this one uses the persistence helper: it delegates to the
 * helper's narrativeMessage extension, passing the entry, and returns that text.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.helpers.narrativeMessage
import com.fenletix.logbook.model.realm.LogEntry

internal object NarrativeMessage : (Context, PersistenceHelper, LogEntry) -> String {
    override fun invoke(context: Context, helper: PersistenceHelper, entry: LogEntry): String = helper.narrativeMessage(entry)
}
