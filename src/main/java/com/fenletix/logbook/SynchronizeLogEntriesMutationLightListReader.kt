/*
 * Reads each list item as a string and converts it to a Light through Light.safeValueOf.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.type.Light

object SynchronizeLogEntriesMutationLightListReader : ResponseReader.ListReader<Light> {
    override fun read(reader: ResponseReader.ListItemReader): Light {
        return Light.safeValueOf(reader.readString())
    }
}
