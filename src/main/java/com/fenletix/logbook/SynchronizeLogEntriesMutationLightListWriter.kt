/*
 * Writes a list of nullable Light values as strings using each value's rawValue.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseWriter
import com.fenletix.logbook.type.Light

object SynchronizeLogEntriesMutationLightListWriter : ResponseWriter.ListWriter<Light?> {
    override fun write(list: List<Light?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing; a null element is written as a null string.
        if (list != null) {
            for (v in list) {
                listItemWriter.writeString(v?.rawValue)
            }
        }
    }
}
