/*
 * Object reader that parses a nested response object as ListYachtsQuery.AsYacht by delegating to
 * AsYacht.invoke.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

object ListYachtsQueryNodeAsYachtReader : ResponseReader.ObjectReader<ListYachtsQuery.AsYacht> {
    override fun read(reader: ResponseReader): ListYachtsQuery.AsYacht = ListYachtsQuery.AsYacht.invoke(reader)
}
