/*
 * Supplies the fixed operation name "SynchronizeLogEntries".
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.OperationName

object SynchronizeLogEntriesMutationOperationName : OperationName {
    override fun name(): String = "SynchronizeLogEntries"
}
