/*
 * Holds the preference entries for the anchor feature: the flag for accepted conditions, an anchor
 * position under the same key the plugin migrates from, and the remote alarm token.
 */
package com.fenletix.logbook.feature.anchor_alarm

import android.content.Context
import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.Preferences

internal object AnchorPreferences {
    internal object ConditionAccepted : BooleanPreferences(key = "anchorConditionsAccepted", defaultValue = false)
    internal object Anchor : Preferences<AnchorPosition>(key = "anchor", defaultValue = AnchorPosition()) {
        fun getKey(context: Context): String = key
    }
    internal object RemoteAnchorToken : Preferences<String>(key = "anchorRemoteToken", defaultValue = "")
}
