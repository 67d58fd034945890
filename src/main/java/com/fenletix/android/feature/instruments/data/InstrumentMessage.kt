/*
 * Wraps a batch of InstrumentValue readings as a Message whose type is always
 * MessageType.INSTRUMENT.
 */
package com.fenletix.android.feature.instruments.data

import com.fenletix.android.exchange.Message
import com.fenletix.android.exchange.MessageType

data class InstrumentMessage(val instruments: Collection<InstrumentValue>) : Message {
    override val type: MessageType
        get() = MessageType.INSTRUMENT
}
