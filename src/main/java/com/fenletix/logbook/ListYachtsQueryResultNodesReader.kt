/*
 * Reads each list item as an object, handing it to ListYachtsQueryResultNodeReader to build a
 * Node.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

object ListYachtsQueryResultNodesReader : ResponseReader.ListReader<ListYachtsQuery.Node> {
    override fun read(reader: ResponseReader.ListItemReader): ListYachtsQuery.Node = reader.readObject(ListYachtsQueryResultNodeReader)
}
