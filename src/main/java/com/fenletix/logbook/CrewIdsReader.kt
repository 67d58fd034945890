/*
 * Reads each response list item as a UUID custom scalar and casts the result to UUID.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.type.CustomType
import java.util.UUID

internal object CrewIdsReader : ResponseReader.ListReader<UUID> {
    override fun read(reader: ResponseReader.ListItemReader) = reader.readCustomType(CustomType.UUID) as UUID
}
