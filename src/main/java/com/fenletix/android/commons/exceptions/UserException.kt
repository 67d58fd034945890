/*
 * An open, unchecked base exception that keeps an integer message id and leaves its own message
 * text unset.
 */
package com.fenletix.android.commons.exceptions

open class UserException(val messageId: Int) : RuntimeException()
