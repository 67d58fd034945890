/*
 * Declares two constants, DAY and NIGHT; Weather.iconId picks an icon by them.
 */
package com.fenletix.logbook.model.enums

@Suppress("unused")
enum class DayNight {
    DAY,
    NIGHT
}
