/*
 * Wraps a set of sails as a SAILS exchange message. Because it is a Set, each sail appears at most
 * once.
 */
package com.fenletix.logbook.feature.trips.exchange

import com.fenletix.android.exchange.Message
import com.fenletix.android.exchange.MessageType
import com.fenletix.logbook.feature.trips.enums.Sail

data class SailsMessage(val sails: Set<Sail>) : Message {
	override val type: MessageType = MessageType.SAILS
}
