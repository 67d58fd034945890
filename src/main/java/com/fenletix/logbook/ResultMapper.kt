/*
 * Field-mapper form of DataResultReader: both delegate to Result(reader), but this one implements
 * ResponseFieldMapper instead of ObjectReader.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.FetchNewMaintenanceLogsQuery.Result

/**
 * Map fields of [Result]
 *
 * @see Result.Companion.invoke
 */
internal object ResultMapper : ResponseFieldMapper<Result> {
    override fun map(reader: ResponseReader): Result = Result(reader)
}
