/*
 * Module-internal ObjectReader that passes the nested object's reader straight to
 * GetEntityQuery.Result.invoke and returns that Result.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Object reader for the nested result, built by Result's factory.
 */
internal object GetEntityQueryDataResultReader : ResponseReader.ObjectReader<GetEntityQuery.Result> {
    override fun read(reader: ResponseReader): GetEntityQuery.Result = GetEntityQuery.Result.invoke(reader)
}
