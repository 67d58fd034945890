/*
 * Signals a failed synchronization download; the default message is a fixed text.
 */
package com.fenletix.logbook.feature.synchronization.exceptions

class SynchronizationDownloadException(message: String = "Download failed") : Exception(message)
