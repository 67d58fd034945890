package com.fenletix.android.support.exceptions

/**
 * An exception carrying a message for the user
 *
 * @param messageId Id of a message to be shown to a user
 */
open class UserException(val messageId: Int) : RuntimeException()
