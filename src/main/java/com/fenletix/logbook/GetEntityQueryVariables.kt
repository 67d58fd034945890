/*
 * Exposes a GetEntityQuery's type and id as operation variables: valueMap holds the type object
 * itself, while the marshaller writes type as its rawValue string.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class GetEntityQueryVariables internal constructor(private val query: GetEntityQuery) : Operation.Variables() {
  override fun valueMap() = mutableMapOf<String, Any>().also {
    it["type"] = query.type
    it["id"] = query.id
  }

  override fun marshaller() = InputFieldMarshaller { writer ->
    writer.writeString("type", query.type.rawValue)
    writer.writeString("id", query.id)
  }
}
