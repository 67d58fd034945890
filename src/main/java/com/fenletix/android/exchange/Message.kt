package com.fenletix.android.exchange

/**
 * A message exchanged with other devices; its kinds live in the features that send them.
 */
interface Message {
    val type: MessageType
}
