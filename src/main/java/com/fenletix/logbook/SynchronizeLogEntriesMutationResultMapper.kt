/*
 * Maps a ResponseReader to a Result by passing it to the Result constructor, the same as
 * SynchronizeLogEntriesMutationResultReader.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object SynchronizeLogEntriesMutationResultMapper : ResponseFieldMapper<SynchronizeLogEntriesMutation.Result> {
    override fun map(reader: ResponseReader): SynchronizeLogEntriesMutation.Result = SynchronizeLogEntriesMutation.Result(reader)
}
