/*
 * Adapts AsYacht's invoke factory to Apollo's ResponseFieldMapper, turning a response reader into
 * a GetEntityQuery.AsYacht without extra processing.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsYachtMapper : ResponseFieldMapper<GetEntityQuery.AsYacht> {
    override fun map(reader: ResponseReader): GetEntityQuery.AsYacht = GetEntityQuery.AsYacht.invoke(reader)
}
