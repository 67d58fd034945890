/*
 * Names the stored preference entries for the current announcement, each with its key and default.
 * The three boolean flags default to off and the rest to empty text. AnnouncementPlugin fills most
 * of them from upstream values, but DoNotShow is not among those it writes.
 */
package com.fenletix.logbook.feature.announcement

import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.Preferences

object AnnouncementPreferences {
    object Enabled : BooleanPreferences("announcementEnabled", false)
    object Title : Preferences<String>("announcementTitle", "")
    object Icon : Preferences<String>("announcementIcon", "")
    object Content : Preferences<String>("announcementContent", "")
    object OneTime : BooleanPreferences("announcementOneTime", false)
    object DoNotShow : Preferences<String>("announcementDoNotShowTitle", "")
    object ActionId : Preferences<String>("announcementActionId", "")
    object IsTest : BooleanPreferences("announcementIsTest", false)
}
