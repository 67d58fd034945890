package com.fenletix.logbook.model.enums

/**
 * DEFAULT is the light appearance and DARK is the alternative.
 */
enum class Theme {
    DEFAULT,
    DARK
}
