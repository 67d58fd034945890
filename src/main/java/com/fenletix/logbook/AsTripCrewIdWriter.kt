/*
 * Writes a UUID list into a response item by item through the CustomType.UUID scalar; a null list
 * writes nothing.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseWriter
import com.fenletix.logbook.type.CustomType
import java.util.UUID

object AsTripCrewIdWriter : ResponseWriter.ListWriter<UUID> {
    override fun write(list: List<UUID>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { uuid -> listItemWriter.writeCustom(CustomType.UUID, uuid) }
    }
}
