package com.fenletix.logbook

import com.apollographql.apollo.api.OperationName

/**
 * Operation name sent with the query; it must match the server's operation.
 */
internal object GetEntityOperationName : OperationName {
    override fun name(): String = "GetEntity"
}
