/*
 * Supplies the fixed operation name ListLogEntries for the query.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.OperationName

internal object ListLogEntriesOperationName : OperationName{
    override fun name(): String {
        return "ListLogEntries"
    }
}
