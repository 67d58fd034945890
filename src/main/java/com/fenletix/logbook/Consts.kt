/*
 * Collects app-wide constants: storage directory names, request codes for activities and intents,
 * timing values, intent action and message keys, notification channel ids, map zoom and tile
 * limits, and z-index bands that order layers on the map. Each value is a plain identifier or
 * limit with no behaviour of its own.
 */
package com.fenletix.logbook

const val COMPANY_NAME = "Harborline"
/**
 * Unlike its neighbours this is a var, so it is not a compile-time constant and can be reassigned
 * at runtime.
 */
var APPLICATION_VERSION = 115
const val DIRECTORY_MAPS = "Maps"
const val DIRECTORY_MAP_FILES = "MapFiles"
const val DIRECTORY_MAP_OVERLAYS = "Overlays"
const val DIRECTORY_SERVER_TILE_CACHE = "ServerTileCache"
const val DIRECTORY_EXPORT = "Sail Expert"

/**
 * Request codes run from 10000 to 10022 with no repeats, and 10018 does not appear in this list.
 * The file order does not follow the numbers, so check the whole list before picking a new code.
 */
const val REQUEST_CODE_PICK_LOG_ENTRY_PHOTO = 10001
const val REQUEST_CODE_TAKE_LOG_ENTRY_PHOTO = 10000
const val REQUEST_CODE_TAKE_LOG_ENTRY_MAINTENANCE_PHOTO = 10002
const val REQUEST_CODE_PICK_LOG_ENTRY_MAINTENANCE_PHOTO = 10003
const val REQUEST_CODE_PICK_MAP_IMAGE = 10004
const val REQUEST_CODE_PICK_EXPORT_FILE = 10005
const val REQUEST_CODE_RINGTONE = 10007
const val REQUEST_CODE_LOGIN_QR_CODE = 10006
const val REQUEST_CODE_BACKUP_FILE = 10008
const val REQUEST_CODE_RESTORE_FILE = 10009
const val REQUEST_CODE_EXPORT_CANCEL = 10010
const val REQUEST_CODE_EXPORT_DISMISS = 10011
const val REQUEST_CODE_EXPORT_OPEN = 10012
const val REQUEST_CODE_EXPORT_OPEN_APP = 10013
const val REQUEST_CODE_GENERATE_TILES_CANCEL = 10014
const val REQUEST_CODE_MANUAL_LOG_NOTIFICATION_STOP = 10015
const val REQUEST_CODE_UPLOAD_TILES_CANCEL = 10016
const val REQUEST_CODE_SPLASH_SCREEN_OPEN = 10017
const val REQUEST_CODE_ANCHOR_OPEN_APP = 10021
const val REQUEST_CODE_SYNC_OPEN_APP = 10019
const val REQUEST_CODE_DOWNLOAD_MAP_CANCEL = 10020
const val REQUEST_CODE_IMPORT_TILES_FILE = 10022

const val PATH_PREFIX_QR_CODE = "/qrcode/login/"

/** Maximum duration of waiting to a busy object */
const val BUSY_WAIT_TIMEOUT = 150L

/** Time to live of loaded data */
const val DATA_TTL = 20000L
/**
 * 8 * 1024 gives 8192.
 */
const val BUFFER_SIZE = 8 * 1024
const val ANIMATION_DURATION = 500L

/** Restore filename */
const val RESTORE_FILE = "data.zip"

/** Synchronize batch size */
const val SYNCHRONIZE_BATCH_SIZE = 1000

/** Auto logging interval */
const val AUTO_LOG_INTERVAL_MIN = 5
/**
 * The manual interval of 15 is three times AUTO_LOG_INTERVAL_MIN, which is 5.
 */
const val MANUAL_LOG_INTERVAL_MIN = 15

const val INTENT_ACTION_PREFIX = "com.fenletix.logbook.action."
/**
 * Each action is the prefix plus a suffix; for example, this one is
 * com.fenletix.logbook.action.SHOW. Because every part is const, the concatenation happens at
 * compile time.
 */
const val INTENT_ACTION_SHOW = "${INTENT_ACTION_PREFIX}SHOW"
const val INTENT_ACTION_UPDATE = "${INTENT_ACTION_PREFIX}UPDATE"
const val INTENT_ACTION_MESSAGE = "${INTENT_ACTION_PREFIX}MESSAGE"
const val INTENT_ACTION_CONTROL = "${INTENT_ACTION_PREFIX}CONTROL"
const val INTENT_ARG_ACTION_ID = "actionId"
/**
 * Message keys use their own com.fenletix.logbook.message. prefix rather than
 * INTENT_ACTION_PREFIX.
 */
const val MESSAGE_KEY_ACTION = "com.fenletix.logbook.message.performAction"
const val MESSAGE_KEY_SYNCHRONIZE = "com.fenletix.logbook.message.performSynchronization"
const val MESSAGE_KEY_MESSAGE = "com.fenletix.logbook.message.containsMessage"

const val NOTIFICATION_CHANNEL_ERROR = "channel_error"
const val NOTIFICATION_CHANNEL_NOTIFICATION = "channel_notification"
const val NOTIFICATION_CHANNEL_ALERT = "channel_alert"
const val NOTIFICATION_CHANNEL_TASK = "channel_task"
/**
 * There are two ongoing channel ids: channel_ongoing under the _OLD name here, and
 * channel_ongoing_trip on the next line.
 */
const val NOTIFICATION_CHANNEL_ONGOING_OLD = "channel_ongoing"
const val NOTIFICATION_CHANNEL_ONGOING = "channel_ongoing_trip"
const val NOTIFICATION_CHANNEL_MESSAGE = "channel_message"

const val NOTIFICATION_GROUP_MESSAGES = "group_messages"

const val MAP_ROUTE_WIDTH = 5f

/**
 * Zoom ranges from ZOOM_MIN 2 up to 17, and tiles are square, 256 by 256.
 */
const val ZOOM_MAX = 17
const val ZOOM_MIN = 2
const val TILE_HEIGHT = 256
const val TILE_WIDTH = 256

/** Time after the GPS/GNSS positioning times out if no new position arrived */
const val NMEA_TIMEOUT = 60000L

/**
 * Z-index bands, where a higher value draws above a lower one. Tiles and the server base map share
 * 1; partial server maps take 2 to 99, map files 100 to 199, overlays 200 to 299 and server
 * overlays 300 to 399, which leaves 400 to 499 unused.
 */
const val Z_INDEX_TILES = 1f
const val Z_INDEX_MAP_SERVER_BASE = 1f
const val Z_INDEX_MAP_SERVER_PARTIAL_START = 2f
const val Z_INDEX_MAP_SERVER_PARTIAL_END = 99f
const val Z_INDEX_MAP_FILE_START = 100f
const val Z_INDEX_MAP_FILE_END = 199f
const val Z_INDEX_MAP_OVERLAY_START = 200f
const val Z_INDEX_MAP_OVERLAY_END = 299f
const val Z_INDEX_MAP_SERVER_OVERLAY_START = 300f
const val Z_INDEX_MAP_SERVER_OVERLAY_END = 399f
/**
 * The route at 600 draws above the start line at 500 even though it is declared first. Position
 * items at 700 to 702, target items at 703 to 704 and markers at 800 to 802 stay on top, with
 * nearby vessels highest.
 */
const val Z_INDEX_ROUTE = 600f
const val Z_INDEX_STARTLINE = 500f
const val Z_INDEX_POSITION_COMPASS = 700f
const val Z_INDEX_POSITION_DECLINATION = 701f
const val Z_INDEX_POSITION_MARKER = 702f
const val Z_INDEX_TARGET_AREA = 703f
const val Z_INDEX_TARGET_LINE = 704f
const val Z_INDEX_LOG_ENTRY_MARKER = 800f
const val Z_INDEX_POI_MARKER = 801f
const val Z_INDEX_NEARBY_VESSEL = 802f

/**
 * Holds only the local part of the address, with no domain.
 */
const val EMAIL_NAME_NOREPLY = "noreply"
