/*
 * File-private extension that stores the given flag in the entry's sailSpinnaker.
 */
package com.fenletix.logbook.support

import com.fenletix.logbook.model.realm.LogEntry

private fun LogEntry.updateSailSpinnaker(value: Boolean) {
    sailSpinnaker = value
}
