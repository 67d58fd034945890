/*
 * Turns the entry's longitude into export text with toString; a null longitude becomes empty text
 * through the safe call and orEmpty.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.LogEntry

internal object Longitude : (Context, PersistenceHelper, LogEntry) -> String {
    override fun invoke(context: Context, helper: PersistenceHelper, entry: LogEntry): String = entry.longitude?.toString().orEmpty()
}
