/*
 * Produces the helm's name via the fullName extension; when no helm is set, the safe call yields
 * null and orEmpty turns that into empty text.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.support.fullName

internal object Helm : (Context, PersistenceHelper, LogEntry) -> String {
    override fun invoke(context: Context, helper: PersistenceHelper, entry: LogEntry): String = entry.helm?.fullName().orEmpty()
}
