/*
 * Adapts ListYachtsQuery.AsYacht parsing to Apollo's ResponseFieldMapper interface by passing the
 * reader straight to AsYacht.invoke.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object ListYachtsQueryAsYachtMapper : ResponseFieldMapper<ListYachtsQuery.AsYacht> {
    override fun map(reader: ResponseReader): ListYachtsQuery.AsYacht = ListYachtsQuery.AsYacht.invoke(reader)
}
