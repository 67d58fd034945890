/*
 * File-private extension that stores the given int in the entry's sailTop.
 */
package com.fenletix.logbook.support

import com.fenletix.logbook.model.realm.LogEntry

private fun LogEntry.updateSailTop(value: Int) {
    sailTop = value
}
