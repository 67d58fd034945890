/*
 * Declares shared preference singletons, each bound to a fixed key: two toggleable boolean flags,
 * an Int defaulting to 0, and a String.
 */
package com.fenletix.android.preferences

object CommonPreferences {

    object NavigationDrawerLearned : BooleanPreferences("navigationDrawerLearned", false)

    object ExpertMode : BooleanPreferences("preferencesExpert", false)

    object VersionRequired : Preferences<Int>("versionRequired", 0)

    object VersionStringRequired : Preferences<String>("versionStringRequired", "")
}
