/*
 * Builds the query's GraphQL variables from its since, skip and limit properties.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

public class FetchNewMaintenanceLogsVariables internal constructor(
    internal val query: FetchNewMaintenanceLogsQuery
) : Operation.Variables() {
  /**
   * Reads the values from the query on every call, so the map always reflects its current
   * properties.
   */
  public override fun valueMap(): Map<String, Any> {
    val result = mutableMapOf<String, Any>()
      
    result["since"] = query.since
    
    result["skip"] = query.skip
    
    result["limit"] = query.limit
    
    return result
  }

  /**
   * Typed writing is handed off to VariablesMarshaller.
   */
  public override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this)
}
