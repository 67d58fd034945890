/*
 * Shared top-level constants and precompiled regexes for the commons package. They cover unit
 * suffixes, time conversions, date patterns, directory names and text or JSON checks. All of them
 * are fixed values with no mutable state.
 */
package com.fenletix.android.commons

/**
 * Both arrays list six scale steps in ascending order, so the same index names the same step.
 * KI_UNITS carries the byte suffix and UNITS only the bare prefix.
 */
val KI_UNITS = arrayOf("B", "kB", "MB", "GB", "TB", "PB")
val UNITS = arrayOf("", "k", "M", "G", "T", "P")

const val URL_ENCODED_SPACE = "%20"
const val NL = "\n"
const val TILE_SIZE = 256
const val SPACE = " "
const val COMMA = ","
const val SEMICOLON = ";"
const val COLLECTION_DELIMITER = SEMICOLON
const val UTF_8 = "UTF-8"
const val MINUTE_UNIT = '\''
const val SECOND_UNIT = '"'
const val DEGREE_UNIT = '°'
const val DEC_FF = 255

const val STR_TRUE = "true"
/**
 * The anchors bind to each alternative separately. With matches(), only "true" (in any case) or
 * "1" pass. With containsMatchIn, text that starts with "true" or ends in "1", such as "21", also
 * passes.
 */
val PATTERN_TRUE = Regex("^$STR_TRUE|1$", RegexOption.IGNORE_CASE)
const val STR_FALSE = "false"
val PATTERN_EMAIL = Regex("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
val PATTERN_DASH_UNDERSCORE = Regex("[\\-_]")
/**
 * Matches either '+' or a literal space, the two ways a space can appear in form-encoded text.
 */
val PATTERN_ESCAPED_SPACE = Regex("[\\+ ]")
val PATTERN_DOUBLE_QUOTE = Regex("\"")
val REGEX_NEW_LINE = Regex (NL)

const val MIDDLE = 0.5
const val MIDDLE_FLOAT = 0.5f
const val KI = 1024.0
const val PERCENT = 100.0
const val SEXAGESIMAL = 60.0

const val NUMBER_FORMAT_PERCENT = "###"
const val NUMBER_FORMAT_COMPASS = "000"
const val NUMBER_FORMAT_TEMP = "#0.0"
const val NUMBER_FORMAT_DISTANCE = "0.00"
const val NUMBER_FORMAT_PRESSURE = "###0.####"
const val NUMBER_FORMAT_VOLUME = "0.0"
const val NUMBER_FORMAT_SPEED = "#0.0"
const val NUMBER_FORMAT_RPM = "###0"
const val NUMBER_FORMAT_WEIGHT = "0.0"
const val NUMBER_FORMAT_SURFACE = "0.00"
const val NUMBER_FORMAT_DEPTH = "0.00"
const val NUMBER_FORMAT_ABSOLUTE_HUMIDITY = "#.##"

const val SHA_256 = "SHA-256"

const val PROTOCOL_HTTP = "http"
const val PROTOCOL_HTTPS = "https"
const val ENCODING_GZIP_DEFLATE = "gzip, deflate"

/**
 * Accepts only "[]" or "{}" with optional whitespace around it. A space inside, as in "[ ]", does
 * not match.
 */
val REGEX_EMPTY_JSON_ARRAY = Regex("^[\\s]*\\[\\][\\s]*$")
val REGEX_EMPTY_JSON_OBJECT = Regex("^[\\s]*\\{\\}[\\s]*$")


/**
 * Each value is built from the one before: 60000 = 60 × 1000, 3600000 = 60 × 60000, and 86400000 =
 * 24 × 3600000.
 */
const val SECOND_IN_MILLISECONDS: Long = 1000
const val MINUTE_IN_MILLISECONDS: Long = 60000
const val HOUR_IN_MILLISECONDS: Long = 3600000
const val DAY_IN_MILLISECONDS: Long = 86400000

const val MINUTE_IN_SECONDS: Int = 60
const val HOUR_IN_SECONDS: Int = 3600
const val DAY_IN_SECONDS: Int = 86400

const val DIRECTORY_BACKUP = "Backup"
const val DIRECTORY_RESTORE = "Restore"
const val DIRECTORY_TEMP = "Temp"

const val LOCATION_UPDATE_INTERVAL = 5000000
const val LOCATION_FASTEST_UPDATE_INTERVAL = 1000000
const val LOCATION_MIN_DISTANCE = 10.0f // 10m

/**
 * Uses dashes as its only separators, so the result has no space or colon, unlike DATE_FORMAT_DB.
 */
const val DATE_FORMAT_FILE = "yyyy-MM-dd-HH-mm-ss"
const val DATE_FORMAT_DB = "yyyy-MM-dd HH:mm:ss"

const val UI_RESPONSE_DELAY = 500L

const val PICTURES_TAKE_AUTHORITY = "com.fenletix.pictures.take.provider"
