/*
 * Writes every UUID of a list as a UUID custom scalar, in list order; a null list writes no items.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseWriter
import com.fenletix.logbook.type.CustomType
import java.util.UUID

internal object CrewIdsWriter : ResponseWriter.ListWriter<UUID> {
    override fun write(list: List<UUID>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach {
            listItemWriter.writeCustom(CustomType.UUID, it)
        }
    }
}
