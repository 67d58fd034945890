/*
 * Adapts AsPerson's invoke factory to Apollo's ResponseFieldMapper, turning a response reader into
 * a GetEntityQuery.AsPerson without extra processing.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsPersonMapper : ResponseFieldMapper<GetEntityQuery.AsPerson> {
    override fun map(reader: ResponseReader): GetEntityQuery.AsPerson = GetEntityQuery.AsPerson.invoke(reader)
}
