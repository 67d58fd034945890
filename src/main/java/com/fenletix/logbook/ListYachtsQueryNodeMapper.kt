/*
 * Field mapper that hands the ResponseReader to ListYachtsQuery.Node.invoke, which builds the Node
 * itself.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object ListYachtsQueryNodeMapper : ResponseFieldMapper<ListYachtsQuery.Node> {
    override fun map(reader: ResponseReader): ListYachtsQuery.Node = ListYachtsQuery.Node.invoke(reader)
}
