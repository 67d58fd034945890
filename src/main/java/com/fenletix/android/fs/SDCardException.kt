/*
 * User-facing exception about the SD card, carrying a string resource message.
 */
package com.fenletix.android.fs

import androidx.annotation.StringRes
import com.fenletix.android.support.exceptions.UserException

class SDCardException(@StringRes messageId: Int) : UserException(messageId)
