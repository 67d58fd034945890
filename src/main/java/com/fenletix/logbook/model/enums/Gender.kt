/*
 * Declares two constants, MALE and FEMALE, with no extra data.
 */
package com.fenletix.logbook.model.enums

enum class Gender {
    MALE,
    FEMALE
}
