/*
 * Declares the boolean preference "p2pEnabled" that backs the p2p settings switch, constructed
 * with false.
 */
package com.fenletix.logbook.feature.p2p

import com.fenletix.android.preferences.BooleanPreferences

internal object P2pEnabledPreference : BooleanPreferences("p2pEnabled", false)
