package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseWriter
import com.fenletix.logbook.type.CustomType
import java.util.UUID

internal object CrewIdsListWriter : ResponseWriter.ListWriter<UUID> {
    override fun write(list: List<UUID>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items instead of failing.
        list?.forEach { listItemWriter.writeCustom(CustomType.UUID, it) }
    }
}
