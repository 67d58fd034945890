/*
 * Generic contract for any type exposing a read-only id of type ID.
 */
package com.fenletix.android.persistence

interface IdEntity<ID> {
    val id: ID
}
