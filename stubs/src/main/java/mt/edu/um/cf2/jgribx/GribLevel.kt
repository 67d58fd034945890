// A small replacement for JGribX (mt.edu.um.cf2.jgribx, the fork the app used), which the registries
// here do not serve. It reads GRIB edition 2 files: regular latitude/longitude grids (template 3.0),
// products of templates 4.0, 4.1, 4.2, 4.8, 4.11, 4.12 and 4.15, and simple or complex packing
// (templates 5.0, 5.2, 5.3). Members called by com/fenletix/logbook/feature/meteo/MeteoPlugin.kt,
// meteo/ui/MeteoMapViewModel.kt and meteo/ui/MeteoParametersDialogViewModel.kt.
package mt.edu.um.cf2.jgribx

/**
 * The surface a record's values lie on (GRIB2 code table 4.5): [code] names its type (for
 * example "SFC" surface, "MSL" mean sea level, "HTGL" height above ground, "ISBL" isobaric
 * surface, "EATM" entire atmosphere) and [value] gives its place in the unit of that type (metres,
 * or pascals for "ISBL"), or null for a type that has none.
 */
class GribLevel internal constructor(
    val code: String,
    val value: Float?,
    val description: String
) {
    /** The type and value together, the same for all records on the same surface. */
    val identifier: String
        get() = if (value == null) code else "$code:$value"

    override fun toString(): String = identifier

    internal companion object {
        private val table: Map<Int, Pair<String, String>> = mapOf(
            1 to ("SFC" to "Ground or water surface"),
            2 to ("CBL" to "Cloud base level"),
            3 to ("CTL" to "Level of cloud tops"),
            4 to ("0DEG" to "Level of 0 degree C isotherm"),
            6 to ("MWSL" to "Maximum wind level"),
            7 to ("TRO" to "Tropopause"),
            8 to ("NTAT" to "Nominal top of the atmosphere"),
            10 to ("EATM" to "Entire atmosphere"),
            100 to ("ISBL" to "Isobaric surface"),
            101 to ("MSL" to "Mean sea level"),
            102 to ("HTMSL" to "Specific altitude above mean sea level"),
            103 to ("HTGL" to "Specified height level above ground"),
            104 to ("SIGL" to "Sigma level"),
            106 to ("DBLL" to "Depth below land surface"),
            108 to ("SPDL" to "Level at specified pressure difference from ground to level"),
            160 to ("DBSL" to "Depth below sea level"),
            200 to ("EATM" to "Entire atmosphere (considered as a single layer)")
        )

        /** Null for type 255 (missing). */
        fun of(type: Int, value: Float?): GribLevel? {
            if (type == 255) return null
            val (code, description) = table[type] ?: ("LVL$type" to "Surface of type $type")
            return GribLevel(code, value, description)
        }
    }
}
