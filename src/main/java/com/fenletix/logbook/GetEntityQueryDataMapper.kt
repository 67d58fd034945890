/*
 * Module-internal, stateless ResponseFieldMapper whose map hands the reader unchanged to
 * GetEntityQuery.Data.invoke and returns whatever Data that builds.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps the top level response by delegating to the Data factory.
 */
internal object GetEntityQueryDataMapper : ResponseFieldMapper<GetEntityQuery.Data> {
    override fun map(reader: ResponseReader): GetEntityQuery.Data = GetEntityQuery.Data.invoke(reader)
}
