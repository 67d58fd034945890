/*
 * Writes a list of Light values back as their raw strings, and a null list writes no items.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseWriter
import com.fenletix.logbook.type.Light

internal object LightsWriter : ResponseWriter.ListWriter<Light>{
    override fun write(list: List<Light>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { listItemWriter.writeString(it?.rawValue) }
    }
}
