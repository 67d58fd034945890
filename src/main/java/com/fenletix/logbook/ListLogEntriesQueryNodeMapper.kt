/*
 * Maps one ListLogEntriesQuery.Node from a reader positioned on it; any handling of null or
 * missing fields lives in Node.invoke, because this object only forwards.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the generated Node factory to Apollo's field-mapper interface; parsing lives in
 * Node.invoke.
 */
internal object ListLogEntriesQueryNodeMapper : ResponseFieldMapper<ListLogEntriesQuery.Node>{
    override fun map(reader: ResponseReader): ListLogEntriesQuery.Node {
        return ListLogEntriesQuery.Node.invoke(reader)
    }
}
