package com.fenletix.android.units

enum class Scale {
    /** Linear scaling */
    NONE,

    /** Mili, centi and kilo scaling */
    SI,

    /** Mili, centi and kilo scaling with alternative primary units (bar instead of atm or km instead of m) */
    ALT,

    /** Thousands of foot */
    IMPERIAL,

    /** Thousands of foot */
    US,

    /** 1852 m <=> 1 nautical mile */
    NAUTICAL
}
