/*
 * Produces the first mate's name via the fullName extension; with no first mate set, the safe call
 * yields null and orEmpty turns that into empty text.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.support.fullName

internal object FirstMate : (Context, PersistenceHelper, LogEntry) -> String {
    override fun invoke(context: Context, helper: PersistenceHelper, entry: LogEntry): String = entry.firstMate?.fullName().orEmpty()
}
