package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.type.Light

/**
 * Turns each list item string into a Light through safeValueOf.
 */
internal object LightsListReader : ResponseReader.ListReader<Light> {
    override fun read(reader: ResponseReader.ListItemReader): Light =
        Light.safeValueOf(reader.readString())
}
