package com.fenletix.logbook.type

import com.apollographql.apollo.api.ScalarType

/**
 * Maps server scalar names to the Java type each is read into; LocalDate and Instant both use
 * Date.
 */
enum class CustomType : ScalarType {
    ID {
        override fun typeName(): String = "ID"
        override fun javaType(): Class<*> = String::class.java
    },
    INSTANT {
        override fun typeName(): String = "Instant"
        override fun javaType(): Class<*> = java.util.Date::class.java
    },
    LOCALDATE {
        override fun typeName(): String = "LocalDate"
        override fun javaType(): Class<*> = java.util.Date::class.java
    },
    UUID {
        override fun typeName(): String = "UUID"
        override fun javaType(): Class<*> = java.util.UUID::class.java
    }
}
