/*
 * Object reader for use with ResponseReader.readObject; Result(reader) consumes the fields, and
 * nothing is cached between calls.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.FetchNewMaintenanceLogsQuery.Result

/**
 * Object reader of [Result]
 *
 * @see Result.Companion.invoke
 */
internal object DataResultReader : ResponseReader.ObjectReader<Result> {
    override fun read(reader: ResponseReader): Result = Result(reader)
}
