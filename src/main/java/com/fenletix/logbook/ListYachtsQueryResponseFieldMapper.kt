/*
 * A second field mapper for ListYachtsQuery.Data; like ListYachtsQueryDataMapper, it delegates all
 * parsing to Data.invoke.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object ListYachtsQueryResponseFieldMapper : ResponseFieldMapper<ListYachtsQuery.Data> {
    override fun map(reader: ResponseReader): ListYachtsQuery.Data = ListYachtsQuery.Data.invoke(reader)
}
