/*
 * Object reader that turns a nested response object into ListYachtsQuery.Result through
 * Result.invoke.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

object ListYachtsQueryDataResultReader : ResponseReader.ObjectReader<ListYachtsQuery.Result> {
    override fun read(reader: ResponseReader): ListYachtsQuery.Result = ListYachtsQuery.Result.invoke(reader)
}
