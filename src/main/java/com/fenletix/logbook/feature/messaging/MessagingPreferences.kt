/*
 * Declares a Long preference under "lastMessagePoll", defaulting to 0.
 */
package com.fenletix.logbook.feature.messaging

import com.fenletix.android.preferences.Preferences

internal object MessagingPreferences {
    object LastMessagePoll : Preferences<Long>("lastMessagePoll", 0)
}
