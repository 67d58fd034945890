/*
 * Builds SynchronizeLogEntriesMutation.Data by passing the ResponseReader to the Data constructor,
 * with the same body as SynchronizeLogEntriesMutationDataMapper.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object SynchronizeLogEntriesMutationResponseFieldMapper : ResponseFieldMapper<SynchronizeLogEntriesMutation.Data> {
    override fun map(reader: ResponseReader): SynchronizeLogEntriesMutation.Data = SynchronizeLogEntriesMutation.Data(reader)
}
