/*
 * Builds SynchronizeLogEntriesMutation.Data from a ResponseReader by handing the reader straight
 * to the Data constructor.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object SynchronizeLogEntriesMutationDataMapper : ResponseFieldMapper<SynchronizeLogEntriesMutation.Data> {
    override fun map(reader: ResponseReader): SynchronizeLogEntriesMutation.Data = SynchronizeLogEntriesMutation.Data(reader)
}
