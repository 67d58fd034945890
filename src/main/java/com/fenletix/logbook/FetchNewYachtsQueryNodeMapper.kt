/*
 * Maps a response reader onto a Node by delegating to Node.invoke; the mapper itself holds no
 * state.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object FetchNewYachtsQueryNodeMapper : ResponseFieldMapper<FetchNewYachtsQuery.Node> {
    override fun map(reader: ResponseReader): FetchNewYachtsQuery.Node =
            FetchNewYachtsQuery.Node.invoke(reader)
}
