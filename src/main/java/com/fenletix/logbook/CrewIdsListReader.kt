package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.type.CustomType
import java.util.UUID

internal object CrewIdsListReader : ResponseReader.ListReader<UUID> {
    /**
     * The non-null cast throws if the adapter yields null or a non-UUID value.
     */
    override fun read(reader: ResponseReader.ListItemReader): UUID =
        reader.readCustomType<Any>(CustomType.UUID) as UUID
}
