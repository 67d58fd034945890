/*
 * Wraps a single LogEntry as an exchange message whose type is always LOG_ENTRY.
 */
package com.fenletix.logbook.feature.trips.exchange

import com.fenletix.android.exchange.Message
import com.fenletix.android.exchange.MessageType
import com.fenletix.logbook.feature.trips.realm.LogEntry

data class LogEntryMessage(val logEntry: LogEntry) : Message {
	override val type: MessageType = MessageType.LOG_ENTRY
}
