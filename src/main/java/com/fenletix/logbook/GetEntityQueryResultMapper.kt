/*
 * Adapts GetEntityQuery.Result.invoke to the ResponseFieldMapper interface as a single stateless
 * object, so each map call only forwards its reader.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Field mapper for Result; builds it the same way as DataResultReader.
 */
internal object GetEntityQueryResultMapper : ResponseFieldMapper<GetEntityQuery.Result> {
    override fun map(reader: ResponseReader): GetEntityQuery.Result = GetEntityQuery.Result.invoke(reader)
}
