/*
 * Has the same body as DataMapper: the reader goes straight to Data(reader), so both objects map a
 * response into Data identically.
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
internal object DataResponseFieldMapper : ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader): Data = Data(reader)
}
