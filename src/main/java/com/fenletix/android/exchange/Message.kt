package com.fenletix.android.exchange

/**
 * Sealed, so every message kind lives in this package and a when over them is exhaustive.
 */
sealed interface Message {
    val type: MessageType
}
