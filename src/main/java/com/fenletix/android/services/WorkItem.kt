/*
 * Work item with a uuid; Jackson stores its type name as a JSON property.
 */
package com.fenletix.android.services

import com.fasterxml.jackson.annotation.JsonTypeInfo
import java.util.UUID

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY)
interface WorkItem {
    val uuid: UUID
}
