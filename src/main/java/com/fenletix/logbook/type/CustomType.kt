/*
 * Maps each GraphQL custom scalar name to the class its values are held in for Apollo. Instant and
 * LocalDate both map to java.util.Date, so callers must keep track of which scalar a Date value
 * belongs to.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
    ID {
        override fun typeName(): String = "ID"
        override fun className(): String = "kotlin.String"
    },
    INSTANT {
        override fun typeName(): String = "Instant"
        override fun className(): String = "java.util.Date"
    },
    LOCALDATE {
        override fun typeName(): String = "LocalDate"
        override fun className(): String = "java.util.Date"
    },
    UUID {
        override fun typeName(): String = "UUID"
        override fun className(): String = "java.util.UUID"
    }
}
