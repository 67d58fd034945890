/*
 * Writes the query's three variables to Apollo's InputFieldWriter in the order since, skip, limit,
 * reading each one through the variables object.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.fenletix.logbook.type.CustomType

internal class VariablesMarshaller(
  private val variables: FetchNewMaintenanceLogsVariables
) : InputFieldMarshaller {
  public override fun marshal(writer: InputFieldWriter): Unit {
    
    
    // since is a custom scalar, so it goes through writeCustom with CustomType.INSTANT cast to
    // ScalarType.
    writer.writeCustom("since", CustomType.INSTANT as ScalarType, variables.query.since)
    
    writer.writeInt("skip", variables.query.skip)
    
    writer.writeInt("limit", variables.query.limit)
  }
}
