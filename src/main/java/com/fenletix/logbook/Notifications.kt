/*
 * Holds fixed integer notification ids, numbered 1 to 15 with no repeats, so each kind of
 * notification has its own id.
 */
package com.fenletix.logbook

object Notifications {
    const val NO_ONGOING_TRIP_ERROR_ID = 1
    const val CANT_LOCK_POSITION_ERROR_ID = 2
    /**
     * The suppression silences the unused warning for this id, and the value 3 stays reserved.
     */
    @Suppress("unused")
    const val MANUAL_LOG_REMINDER_ID = 3
    const val GENERATING_TILES_ID = 4
    const val UPLOADING_TILES_ID = 5
    const val NEW_MESSAGE_RECEIVED_ID = 6
    const val SYNCHRONIZATION_ID = 7
    const val DOWNLOAD_TILES_ID = 8
    const val ONGOING_TRIP_ID = 9
    const val BACKUP_ID = 10
    const val EXPORT_ID = 11
    const val EXPORT_FINISHED_ID = 12
    const val MOCK_LOCATION_ID = 13
    const val PREPARATION_ID = 14
    const val ANCHOR_MONITOR_ID = 15
}
