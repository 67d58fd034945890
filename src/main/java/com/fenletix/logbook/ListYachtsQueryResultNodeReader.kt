/*
 * Object reader that parses one nested node object into ListYachtsQuery.Node via Node.invoke.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

object ListYachtsQueryResultNodeReader : ResponseReader.ObjectReader<ListYachtsQuery.Node> {
    override fun read(reader: ResponseReader): ListYachtsQuery.Node = ListYachtsQuery.Node.invoke(reader)
}
