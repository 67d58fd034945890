/*
 * Jackson writes a type name property on implementers and uses it to pick the subtype when
 * reading.
 */
package com.fenletix.android.persistence

import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY)
interface JsonTypedEntity {
}
