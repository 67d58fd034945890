/*
 * Supplies the fixed operation name FetchNewYachts for this query.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.OperationName

internal object FetchNewYachtsQueryOperationName : OperationName {
    override fun name(): String = "FetchNewYachts"
}
