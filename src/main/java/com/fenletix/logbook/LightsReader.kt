/*
 * Turns each string item of a list response field into a Light through Light.safeValueOf.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.type.Light

internal object LightsReader : ResponseReader.ListReader<Light>{
    override fun read(reader: ResponseReader.ListItemReader): Light {
        return Light.safeValueOf(reader.readString())
    }
}
