/*
 * Holds the string keys and default values shared by the GPX export code, all as compile-time
 * constants so they can serve in annotations and `when` branches. The TAG_ keys name each GPX
 * element and its child fields. The APPLICATION_ and DRIVER_ keys name configuration entries, and
 * the APPLICATION_DEFAULT_ values supply fallbacks for the writer and the bundled resource file
 * names. Nothing here is computed; callers look up or compare by these values, so changing one
 * changes every match on it.
 */
package com.fenletix.logbook.feature.export.gpx

//|TAG|
const val TAG_GPX = "GPX"
/**
 * Most tag values equal the constant name without the TAG_ prefix, grouped as a bare element key
 * followed by ELEMENT_CHILD keys for its children.
 */
const val TAG_EXTENSIBLE_CANONICAL_NAME = "EXTENSIBLE_CANONICAL_NAME"
const val TAG_GPX_VERSION = "GPX_VERSION"
const val TAG_GPX_CREATOR = "GPX_CREATOR"
const val TAG_GPX_EXTENSIONS = "GPX_EXTENSIONS"
const val TAG_METADATA = "METADATA"
const val TAG_METADATA_NAME = "METADATA_NAME"
const val TAG_METADATA_DESC = "METADATA_DESC"
const val TAG_METADATA_AUTHOR = "METADATA_AUTHOR"
const val TAG_METADATA_COPYRIGHT = "METADATA_COPYRIGHT"
const val TAG_METADATA_LINK = "METADATA_LINK"
const val TAG_METADATA_TIME = "METADATA_TIME"
const val TAG_METADATA_KEYWORDS = "METADATA_KEYWORDS"
const val TAG_METADATA_BOUNDS = "METADATA_BOUNDS"
const val TAG_METADATA_EXTENSIONS = "METADATA_EXTENSIONS"
const val TAG_WPT = "WPT"
const val TAG_WPT_LAT = "WPT_LAT"
const val TAG_WPT_LON = "WPT_LON"
const val TAG_WPT_ELE = "WPT_ELE"
const val TAG_WPT_TIME = "WPT_TIME"
const val TAG_WPT_MAGVAR = "WPT_MAGVAR"
const val TAG_WPT_GEOIDHEIGHT = "WPT_GEOIDHEIGHT"
const val TAG_WPT_NAME = "WPT_NAME"
const val TAG_WPT_CMT = "WPT_CMT"
const val TAG_WPT_DESC = "WPT_DESC"
const val TAG_WPT_SRC = "WPT_SRC"
const val TAG_WPT_LINK = "WPT_LINK"
const val TAG_WPT_SYM = "WPT_SYM"
const val TAG_WPT_TYPE = "WPT_TYPE"
const val TAG_WPT_FIX = "WPT_FIX"
const val TAG_WPT_SAT = "WPT_SAT"
const val TAG_WPT_HDOP = "WPT_HDOP"
const val TAG_WPT_VDOP = "WPT_VDOP"
const val TAG_WPT_PDOP = "WPT_PDOP"
const val TAG_WPT_AGEOFDGPSDATA = "WPT_AGEOFDGPSDATA"
const val TAG_WPT_DGPSID = "WPT_DGPSID"
const val TAG_WPT_EXTENSIONS = "WPT_EXTENSIONS"
const val TAG_RTE = "RTE"
const val TAG_RTE_NAME = "RTE_NAME"
const val TAG_RTE_CMT = "RTE_CMT"
const val TAG_RTE_DESC = "RTE_DESC"
const val TAG_RTE_SRC = "RTE_SRC"
const val TAG_RTE_LINK = "RTE_LINK"
const val TAG_RTE_NUMBER = "RTE_NUMBER"
const val TAG_RTE_TYPE = "RTE_TYPE"
const val TAG_RTE_EXTENSIONS = "RTE_EXTENSIONS"
const val TAG_RTE_RTEPT = "RTE_RTEPT"
const val TAG_TRK = "TRK"
const val TAG_TRK_NAME = "TRK_NAME"
const val TAG_TRK_CMT = "TRK_CMT"
const val TAG_TRK_DESC = "TRK_DESC"
const val TAG_TRK_SRC = "TRK_SRC"
const val TAG_TRK_LINK = "TRK_LINK"
const val TAG_TRK_NUMBER = "TRK_NUMBER"
const val TAG_TRK_TYPE = "TRK_TYPE"
const val TAG_TRK_EXTENSIONS = "TRK_EXTENSIONS"
const val TAG_TRK_TRKSEG = "TRK_TRKSEG"
const val TAG_PT = "PT"
const val TAG_PT_LON = "PT_LON"
const val TAG_PT_LAT = "PT_LAT"
const val TAG_PT_ELE = "PT_ELE"
const val TAG_PT_TIME = "PT_TIME"
/**
 * These two values do not repeat their constant names: TAG_PTSEG holds PT_PTSEG and TAG_PTSEG_PT
 * holds PT_PT, so a lookup by value must use those strings.
 */
const val TAG_PTSEG = "PT_PTSEG"
const val TAG_PTSEG_PT = "PT_PT"
const val TAG_TRKSEG = "TRKSEG"
const val TAG_TRKSEG_TRKPT = "TRKSEG_TRKPT"
const val TAG_TRKSEG_EXTENSIONS = "TRKSEG_EXTENSIONS"
const val TAG_COPYRIGHT = "COPYRIGHT"
const val TAG_COPYRIGHT_YEAR = "COPYRIGHT_YEAR"
const val TAG_COPYRIGHT_AUTHOR = "COPYRIGHT_AUTHOR"
const val TAG_COPYRIGHT_LICENSE = "COPYRIGHT_LICENSE"
const val TAG_LINK = "LINK"
const val TAG_LINK_TEXT = "LINK_TEXT"
const val TAG_LINK_TYPE = "LINK_TYPE"
const val TAG_LINK_HREF = "LINK_HREF"
const val TAG_PERSON = "PERSON"
const val TAG_PERSON_NAME = "PERSON_NAME"
const val TAG_PERSON_EMAIL = "PERSON_EMAIL"
const val TAG_PERSON_LINK = "PERSON_LINK"
const val TAG_EMAIL = "EMAIL"
const val TAG_EMAIL_ID = "EMAIL_ID"
const val TAG_EMAIL_DOMAIN = "EMAIL_DOMAIN"
const val TAG_BOUNDS = "BOUNDS"
const val TAG_BOUNDS_MINLAT = "BOUNDS_MINLAT"
const val TAG_BOUNDS_MINLON = "BOUNDS_MINLON"
const val TAG_BOUNDS_MAXLAT = "BOUNDS_MAXLAT"
const val TAG_BOUNDS_MAXLON = "BOUNDS_MAXLON"

/**
 * The values keep the dot of the version, as in NAMESPACE_1.1 and DRIVER_DTD_URL_GPX_1.1, while
 * the constant names use an underscore.
 */
const val APPLICATION_NAMESPACE_1_1 = "NAMESPACE_1.1"
const val APPLICATION_LOGGER_PROPERTIES_FILEPATH = "APPLICATION_LOGGER_PROPERTIES_FILEPATH"

/**
 * Only the new line, indentation and empty-element keys have matching defaults below; the others
 * have none in this file.
 */
const val DRIVER_VALIDATE_GPX_FILE = "DRIVER_VALIDATE_GPX_FILE"
const val DRIVER_READER_CLASS_NAME = "DRIVER_READER_CLASS_NAME"
const val DRIVER_WRITER_CLASS_NAME = "DRIVER_WRITER_CLASS_NAME"
const val DRIVER_DTD_URL_GPX_1_1 = "DRIVER_DTD_URL_GPX_1.1"
const val DRIVER_WRITER_ENCODING = "DRIVER_WRITER_ENCODING"
const val DRIVER_DATE_FORMAT = "DRIVER_DATE_FORMAT"
const val DRIVER_WRITER_NEW_LINE = "DRIVER_WRITER_NEW_LINE"
const val DRIVER_WRITER_INDENTATION_TEXT = "DRIVER_WRITER_INDENTATION_TEXT"
const val DRIVER_EXPAND_EMPTY_ELEMENTS = "DRIVER_EXPAND_EMPTY_ELEMENTS"

/**
 * Resource file names for the logger properties, the driver properties and the GPX 1.1 schema,
 * which is an .xsd file.
 */
const val APPLICATION_DEFAULT_LOGGER_PROPERTIES_FILENAME = "log4j_default.properties"
const val APPLICATION_DEFAULT_DRIVER_PROPERTIES_FILENAME = "gpx4j_default.properties"
const val APPLICATION_DEFAULT_GPX_DTD_1_1_FILENAME = "gpx_1.1.xsd"
/**
 * Writer defaults: new line on, a tab for each indentation level, and empty elements left
 * unexpanded.
 */
const val APPLICATION_DEFAULT_DRIVER_WRITER_NEW_LINE = true
const val APPLICATION_DEFAULT_DRIVER_WRITER_IDENTATION_TEXT = "\t"
const val APPLICATION_DEFAULT_DRIVER_WRITER_EXPAND_EMPTY_ELEMENTS = false
const val APPLICATION_GPX_NAME = "gpx4j"
const val APPLICATION_GPX_VERSION = "1.1"
/**
 * Prefix, body and suffix join to give GpxKeys_Default.properties.
 */
const val APPLICATION_KEYS_FILE_PREFIX_FILENAME = "GpxKeys_"
const val APPLICATION_KEYS_FILE_SUFIX_FILENAME = ".properties"
const val APPLICATION_KEYS_FILE_DEFAULT_BODY_FILENAME = "Default"
