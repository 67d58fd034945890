/*
 * Turns the entry's depth into export text with toString; a null depth becomes empty text through
 * the safe call and orEmpty.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.LogEntry

internal object Depth : (Context, PersistenceHelper, LogEntry) -> String {
    override fun invoke(context: Context, helper: PersistenceHelper, entry: LogEntry): String = entry.depth?.toString().orEmpty()
}
