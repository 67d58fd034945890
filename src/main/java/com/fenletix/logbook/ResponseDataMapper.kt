package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Response mapper for the whole operation; builds Data the same way as DataMapper.
 */
internal object ResponseDataMapper : ResponseFieldMapper<GetEntityQuery.Data> {
    override fun map(reader: ResponseReader): GetEntityQuery.Data = GetEntityQuery.Data.invoke(reader)
}
