/*
 * Adapts AsPerson's invoke factory to Apollo's ObjectReader, so nested object reads produce an
 * AsPerson.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsPersonReader : ResponseReader.ObjectReader<GetEntityQuery.AsPerson> {
    override fun read(reader: ResponseReader): GetEntityQuery.AsPerson = GetEntityQuery.AsPerson.invoke(reader)
}
