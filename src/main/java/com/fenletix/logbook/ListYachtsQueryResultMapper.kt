/*
 * Field mapper that produces ListYachtsQuery.Result from a ResponseReader; all field reading
 * happens inside Result.invoke.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object ListYachtsQueryResultMapper : ResponseFieldMapper<ListYachtsQuery.Result> {
    override fun map(reader: ResponseReader): ListYachtsQuery.Result = ListYachtsQuery.Result.invoke(reader)
}
