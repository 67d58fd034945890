/*
 * Lets Apollo build ListYachtsQuery.Data from a ResponseReader by handing the whole read to
 * Data.invoke.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object ListYachtsQueryDataMapper : ResponseFieldMapper<ListYachtsQuery.Data> {
    override fun map(reader: ResponseReader): ListYachtsQuery.Data = ListYachtsQuery.Data.invoke(reader)
}
