/*
 * Reads each item of a response list as a UUID by parsing it through the CustomType.UUID custom
 * scalar.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.type.CustomType
import java.util.UUID

object AsTripCrewIdReader : ResponseReader.ListReader<UUID> {
    override fun read(reader: ResponseReader.ListItemReader): UUID
        = reader.readCustomType(CustomType.UUID)
}
