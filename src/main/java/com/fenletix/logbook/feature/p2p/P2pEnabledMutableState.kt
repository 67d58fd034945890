/*
 * Gives composables a shared MutableState for the p2p switch, fetched from the store under key
 * "isP2pEnabled" together with the value held in P2pEnabledPreference.
 */
package com.fenletix.logbook.feature.p2p

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fenletix.logbook.feature.settings.api.MutableStatesStore

@Composable
internal fun MutableStatesStore.rememberP2pEnabledState(context: Context): MutableState<Boolean> =
    this["isP2pEnabled", P2pEnabledPreference[context]]
