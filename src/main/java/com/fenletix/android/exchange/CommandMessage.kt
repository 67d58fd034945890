package com.fenletix.android.exchange

/** Communication command */
data class CommandMessage(
    val command: Command,
    val params: List<Int>
) : Message {
    /**
     * The type byte placed first when this message is encoded.
     */
    override val type = MessageType.COMMAND

    companion object {
        /**
         * Convenience command for opening the companion app
         */
        val OPEN_COMPANION_APP = CommandMessage(Command.OPEN_COMPANION_APP, emptyList())


        /**
         * Convenience command for closing the companion app
         */
        val CLOSE_COMPANION_APP = CommandMessage(Command.CLOSE_COMPANION_APP, emptyList())
    }
}
