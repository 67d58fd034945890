/*
 * Object reader that builds a Result from a ResponseReader; the result list reader calls it once
 * per item.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

object SynchronizeLogEntriesMutationResultReader : ResponseReader.ObjectReader<SynchronizeLogEntriesMutation.Result> {
    override fun read(reader: ResponseReader): SynchronizeLogEntriesMutation.Result = SynchronizeLogEntriesMutation.Result(reader)
}
