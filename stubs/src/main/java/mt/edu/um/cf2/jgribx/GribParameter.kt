// A small replacement for JGribX (mt.edu.um.cf2.jgribx, the fork the app used), which the registries
// here do not serve. It reads GRIB edition 2 files: regular latitude/longitude grids (template 3.0),
// products of templates 4.0, 4.1, 4.2, 4.8, 4.11, 4.12 and 4.15, and simple or complex packing
// (templates 5.0, 5.2, 5.3). Members called by com/fenletix/logbook/feature/meteo/MeteoPlugin.kt,
// meteo/ui/MeteoMapViewModel.kt and meteo/ui/MeteoParametersDialogViewModel.kt.
package mt.edu.um.cf2.jgribx

/**
 * What a record holds. [code] is the usual abbreviation of the parameter (for example "UGRD",
 * "VGRD", "PRMSL", "TMP", "GUST", "APCP", "HTSGW"); a parameter missing from the table below is
 * named "VAR<discipline>-<category>-<number>".
 */
class GribParameter internal constructor(
    val code: String,
    val description: String,
    val units: String
) {
    override fun toString(): String = "$code ($description, $units)"

    internal companion object {
        /** GRIB2 code table 4.2, by discipline, category and number. */
        private val table: Map<Triple<Int, Int, Int>, Triple<String, String, String>> = mapOf(
            Triple(0, 0, 0) to Triple("TMP", "Temperature", "K"),
            Triple(0, 0, 2) to Triple("POT", "Potential temperature", "K"),
            Triple(0, 0, 4) to Triple("TMAX", "Maximum temperature", "K"),
            Triple(0, 0, 5) to Triple("TMIN", "Minimum temperature", "K"),
            Triple(0, 0, 6) to Triple("DPT", "Dew point temperature", "K"),
            Triple(0, 1, 0) to Triple("SPFH", "Specific humidity", "kg/kg"),
            Triple(0, 1, 1) to Triple("RH", "Relative humidity", "%"),
            Triple(0, 1, 3) to Triple("PWAT", "Precipitable water", "kg/m^2"),
            Triple(0, 1, 7) to Triple("PRATE", "Precipitation rate", "kg/m^2/s"),
            Triple(0, 1, 8) to Triple("APCP", "Total precipitation", "kg/m^2"),
            Triple(0, 1, 9) to Triple("NCPCP", "Large scale precipitation", "kg/m^2"),
            Triple(0, 1, 10) to Triple("ACPCP", "Convective precipitation", "kg/m^2"),
            Triple(0, 1, 11) to Triple("SNOD", "Snow depth", "m"),
            Triple(0, 1, 13) to Triple("WEASD", "Water equivalent of accumulated snow depth", "kg/m^2"),
            Triple(0, 2, 0) to Triple("WDIR", "Wind direction (from which blowing)", "deg"),
            Triple(0, 2, 1) to Triple("WIND", "Wind speed", "m/s"),
            Triple(0, 2, 2) to Triple("UGRD", "U-component of wind", "m/s"),
            Triple(0, 2, 3) to Triple("VGRD", "V-component of wind", "m/s"),
            Triple(0, 2, 22) to Triple("GUST", "Wind speed (gust)", "m/s"),
            Triple(0, 3, 0) to Triple("PRES", "Pressure", "Pa"),
            Triple(0, 3, 1) to Triple("PRMSL", "Pressure reduced to MSL", "Pa"),
            Triple(0, 3, 5) to Triple("HGT", "Geopotential height", "gpm"),
            Triple(0, 6, 1) to Triple("TCDC", "Total cloud cover", "%"),
            Triple(0, 7, 6) to Triple("CAPE", "Convective available potential energy", "J/kg"),
            Triple(0, 7, 7) to Triple("CIN", "Convective inhibition", "J/kg"),
            Triple(0, 19, 0) to Triple("VIS", "Visibility", "m"),
            Triple(10, 0, 3) to Triple("HTSGW", "Significant height of combined wind waves and swell", "m"),
            Triple(10, 0, 4) to Triple("WVDIR", "Direction of wind waves", "deg"),
            Triple(10, 0, 5) to Triple("WVHGT", "Significant height of wind waves", "m"),
            Triple(10, 0, 6) to Triple("WVPER", "Mean period of wind waves", "s"),
            Triple(10, 0, 7) to Triple("SWDIR", "Direction of swell waves", "deg"),
            Triple(10, 0, 8) to Triple("SWELL", "Significant height of swell waves", "m"),
            Triple(10, 0, 9) to Triple("SWPER", "Mean period of swell waves", "s"),
            Triple(10, 0, 10) to Triple("DIRPW", "Primary wave direction", "deg"),
            Triple(10, 0, 11) to Triple("PERPW", "Primary wave mean period", "s"),
            Triple(10, 1, 0) to Triple("DIRC", "Current direction", "deg"),
            Triple(10, 1, 1) to Triple("SPC", "Current speed", "m/s"),
            Triple(10, 1, 2) to Triple("UOGRD", "U-component of current", "m/s"),
            Triple(10, 1, 3) to Triple("VOGRD", "V-component of current", "m/s"),
            Triple(10, 3, 0) to Triple("WTMP", "Water temperature", "K")
        )

        fun of(discipline: Int, category: Int, number: Int): GribParameter =
            table[Triple(discipline, category, number)]
                ?.let { (code, description, units) -> GribParameter(code, description, units) }
                ?: GribParameter("VAR$discipline-$category-$number", "Parameter $number of category $category, discipline $discipline", "")
    }
}
