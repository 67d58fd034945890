package com.fenletix.android.backup

// Intent extra to specify just a plain file
const val KIND_UNKNOWN = "unknown"

// Intent extra to specify a file according to named pattern
const val KIND_LOG_ENTRY_PHOTO = "logEntryPhoto"

// Intent extra to specify a wrapper backup file
const val KIND_GOOGLE_DRIVE_BACKUP = "backup"

// Intent extra to define a file source for local restore
const val INTENT_EXTRA_RESTORE_FILE = "restoreFile"

// Intent extra to define a context for remote restore
const val INTENT_EXTRA_RESTORE_URI = "restoreUri"


// Property of the wrapper file containing a UUID of the archive
const val FILE_PROPERTY_UUID = "uuid"

// Property of the wrapper file containing timestamp in milliseconds of the archive
const val FILE_PROPERTIES_TIMESTAMP = "timestamp"

// Property of the wrapper file containing a comma separated list of selection keys of the archive
const val FILE_PROPERTIES_SELECTION = "selection"
