/*
 * Lets Apollo turn a ResponseReader into the query's Data by delegating all reading to
 * Data(reader); the object keeps no state.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.FetchNewMaintenanceLogsQuery.Data

/**
 * Map fields of [Data]
 *
 * @see Data.Companion.invoke
 */
internal object DataMapper : ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader): Data = Data(reader)
}
