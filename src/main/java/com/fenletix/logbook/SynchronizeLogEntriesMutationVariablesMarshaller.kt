/*
 * Writes the mutation's items as a list input field named "items", one object per element, each
 * serialized by that element's own marshaller.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class SynchronizeLogEntriesMutationVariablesMarshaller(
    private val mutation: SynchronizeLogEntriesMutation
) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        // The writer calls this list writer back, so items is read only when writing happens; an
        // empty items list writes no elements.
        writer.writeList("items", object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                for (item in mutation.items) {
                    listItemWriter.writeObject(item.marshaller())
                }
            }
        })
    }
}
