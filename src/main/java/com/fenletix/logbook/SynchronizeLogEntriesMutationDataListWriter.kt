/*
 * Writes a list of nullable Result items into a response writer, one object per element, each
 * serialized by its own marshaller.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseWriter

object SynchronizeLogEntriesMutationDataListWriter : ResponseWriter.ListWriter<SynchronizeLogEntriesMutation.Result?> {
    override fun write(list: List<SynchronizeLogEntriesMutation.Result?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing; a null element still passes null to writeObject instead of
        // being skipped.
        if (list != null) {
            for (v in list) {
                listItemWriter.writeObject(v?.marshaller())
            }
        }
    }
}
