/*
 * Reads each list item as an object, leaving field reading to
 * SynchronizeLogEntriesMutationResultReader to build each Result.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

object SynchronizeLogEntriesMutationResultListReader : ResponseReader.ListReader<SynchronizeLogEntriesMutation.Result> {
    override fun read(reader: ResponseReader.ListItemReader): SynchronizeLogEntriesMutation.Result = reader.readObject(SynchronizeLogEntriesMutationResultReader)
}
