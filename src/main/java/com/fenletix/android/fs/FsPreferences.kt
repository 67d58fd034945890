/*
 * Holds the stored storage preference, an Int that defaults to 0.
 */
package com.fenletix.android.fs

import com.fenletix.android.preferences.Preferences

object FsPreferences {
    object Storage : Preferences<Int>("storage", 0)
}
