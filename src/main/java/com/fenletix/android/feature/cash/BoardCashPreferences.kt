/*
 * Groups the preference entries used by the board cash feature.
 */
package com.fenletix.android.feature.cash

import com.fenletix.android.preferences.Preferences

object BoardCashPreferences {
    object Currency : Preferences<String>("boardCashCurrency", "EUR")
}
