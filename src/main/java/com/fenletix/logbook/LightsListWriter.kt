package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseWriter
import com.fenletix.logbook.type.Light

internal object LightsListWriter : ResponseWriter.ListWriter<Light> {
    override fun write(list: List<Light>?,
                       listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items instead of failing.
        list?.forEach { listItemWriter.writeString(it?.rawValue) }
    }
}
