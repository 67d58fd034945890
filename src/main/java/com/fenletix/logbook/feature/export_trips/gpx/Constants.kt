/*
 * Shared string and flag constants for the GPX export code: bundled resource file names, property
 * keys for a reader/writer driver and their default values, GPX version and namespace identifiers,
 * and keys named after GPX elements such as waypoints, routes and tracks. Every value is a const
 * val, so the compiler inlines it at each use site, and a changed value takes effect only after
 * dependent code is recompiled. Most key strings repeat their own constant name, minus any TAG_
 * prefix.
 */
package com.fenletix.logbook.feature.export_trips.gpx

/**
 * Names of bundled default resources: the driver and logger property files and the GPX 1.1 schema
 * file.
 */
const val APPLICATION_DEFAULT_DRIVER_PROPERTIES_FILENAME = "gpx4j_default.properties"

const val APPLICATION_DEFAULT_LOGGER_PROPERTIES_FILENAME = "log4j_default.properties"

const val APPLICATION_DEFAULT_GPX_DTD_1_1_FILENAME = "gpx_1.1.xsd"

/**
 * The value is the constant's own name, so it works as a lookup key rather than as a file path.
 */
const val APPLICATION_LOGGER_PROPERTIES_FILEPATH = "APPLICATION_LOGGER_PROPERTIES_FILEPATH"

/**
 * Properties.
 */
const val DRIVER_READER_CLASS_NAME = "DRIVER_READER_CLASS_NAME"

/**
 * Each driver key's value matches its constant name, except for the DTD URL key below.
 */
const val DRIVER_WRITER_CLASS_NAME = "DRIVER_WRITER_CLASS_NAME"

const val DRIVER_EXPAND_EMPTY_ELEMENTS = "DRIVER_EXPAND_EMPTY_ELEMENTS"

const val DRIVER_WRITER_ENCODING = "DRIVER_WRITER_ENCODING"

const val DRIVER_WRITER_NEW_LINE = "DRIVER_WRITER_NEW_LINE"

const val DRIVER_WRITER_INDENTATION_TEXT = "DRIVER_WRITER_INDENTATION_TEXT"

const val DRIVER_VALIDATE_GPX_FILE = "DRIVER_VALIDATE_GPX_FILE"

/**
 * Kotlin identifiers cannot contain a dot, so the name ends in _1_1 while the string value keeps
 * 1.1; code that matches keys must use the value.
 */
const val DRIVER_DTD_URL_GPX_1_1 = "DRIVER_DTD_URL_GPX_1.1"

const val DRIVER_DATE_FORMAT = "DRIVER_DATE_FORMAT"

/**
 * Fallback values for the DRIVER_WRITER_* settings above: expand-empty-elements off, new lines on,
 * and a single tab character for indentation.
 */
const val APPLICATION_DEFAULT_DRIVER_WRITER_EXPAND_EMPTY_ELEMENTS = false

const val APPLICATION_DEFAULT_DRIVER_WRITER_NEW_LINE = true

const val APPLICATION_DEFAULT_DRIVER_WRITER_IDENTATION_TEXT = "\t"

/**
 * Prefix, suffix and default body pieces of a keys properties file name.
 */
const val APPLICATION_KEYS_FILE_PREFIX_FILENAME = "GpxKeys_"

const val APPLICATION_KEYS_FILE_SUFIX_FILENAME = ".properties"

const val APPLICATION_KEYS_FILE_DEFAULT_BODY_FILENAME = "Default"

/**
 * The same dot rule as the DTD key applies: the name says 1_1 and the value says 1.1.
 */
const val APPLICATION_NAMESPACE_1_1 = "NAMESPACE_1.1"

const val APPLICATION_GPX_VERSION = "1.1"

const val APPLICATION_GPX_NAME = "gpx4j"

/**
 * From here on, each TAG_ constant's value is its name without the TAG_ prefix, for example
 * TAG_WPT_LAT is WPT_LAT; the PTSEG pair below is the exception.
 */
const val TAG_GPX = "GPX"

const val TAG_GPX_VERSION = "GPX_VERSION"

const val TAG_GPX_CREATOR = "GPX_CREATOR"

const val TAG_GPX_EXTENSIONS = "GPX_EXTENSIONS"

const val TAG_METADATA = "METADATA"

const val TAG_METADATA_TIME = "METADATA_TIME"

const val TAG_METADATA_COPYRIGHT = "METADATA_COPYRIGHT"

const val TAG_METADATA_AUTHOR = "METADATA_AUTHOR"

const val TAG_METADATA_LINK = "METADATA_LINK"

const val TAG_METADATA_NAME = "METADATA_NAME"

const val TAG_METADATA_DESC = "METADATA_DESC"

const val TAG_METADATA_KEYWORDS = "METADATA_KEYWORDS"

const val TAG_METADATA_BOUNDS = "METADATA_BOUNDS"

const val TAG_METADATA_EXTENSIONS = "METADATA_EXTENSIONS"

const val TAG_COPYRIGHT = "COPYRIGHT"

const val TAG_COPYRIGHT_YEAR = "COPYRIGHT_YEAR"

const val TAG_COPYRIGHT_AUTHOR = "COPYRIGHT_AUTHOR"

const val TAG_COPYRIGHT_LICENSE = "COPYRIGHT_LICENSE"

const val TAG_PERSON = "PERSON"

const val TAG_PERSON_NAME = "PERSON_NAME"

const val TAG_PERSON_EMAIL = "PERSON_EMAIL"

const val TAG_PERSON_LINK = "PERSON_LINK"

const val TAG_EMAIL = "EMAIL"

const val TAG_EMAIL_ID = "EMAIL_ID"

const val TAG_EMAIL_DOMAIN = "EMAIL_DOMAIN"

const val TAG_LINK = "LINK"

const val TAG_LINK_HREF = "LINK_HREF"

const val TAG_LINK_TEXT = "LINK_TEXT"

const val TAG_LINK_TYPE = "LINK_TYPE"

const val TAG_BOUNDS = "BOUNDS"

const val TAG_BOUNDS_MINLAT = "BOUNDS_MINLAT"

const val TAG_BOUNDS_MINLON = "BOUNDS_MINLON"

const val TAG_BOUNDS_MAXLAT = "BOUNDS_MAXLAT"

const val TAG_BOUNDS_MAXLON = "BOUNDS_MAXLON"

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

const val TAG_RTE_TYPE = "RTE_TYPE"

const val TAG_RTE_NUMBER = "RTE_NUMBER"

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

const val TAG_TRKSEG = "TRKSEG"

const val TAG_TRKSEG_TRKPT = "TRKSEG_TRKPT"

const val TAG_TRKSEG_EXTENSIONS = "TRKSEG_EXTENSIONS"

const val TAG_PT = "PT"

const val TAG_PT_LAT = "PT_LAT"

const val TAG_PT_LON = "PT_LON"

const val TAG_PT_ELE = "PT_ELE"

const val TAG_PT_TIME = "PT_TIME"

/**
 * Unlike the other tags, these values carry a PT_ prefix: TAG_PTSEG is PT_PTSEG and TAG_PTSEG_PT
 * is PT_PT.
 */
const val TAG_PTSEG = "PT_PTSEG"

const val TAG_PTSEG_PT = "PT_PT"

const val TAG_EXTENSIBLE_CANONICAL_NAME = "EXTENSIBLE_CANONICAL_NAME"
