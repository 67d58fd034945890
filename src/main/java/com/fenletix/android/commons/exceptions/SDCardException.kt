/*
 * A UserException subtype for SD card failures that passes its message id up unchanged.
 */
package com.fenletix.android.commons.exceptions

class SDCardException(messageId: Int) : UserException(messageId)
