package com.fenletix.logbook.feature.anchor_alarm

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.anchor_alarm.ui.AnchorAlarmAlarmMap
import com.fenletix.logbook.feature.anchor_alarm.ui.AnchorAlarmMapPolygonEdit
import com.fenletix.logbook.feature.anchor_alarm.ui.RemoteAnchorBarcodeScanner

/**
 * Holds the screen and map content lambdas as shared single instances. lambda_2 reads the
 * AnchorAlarmPlugin menu flags each time it composes, so changes to those flags show up on the
 * next recomposition.
 */
internal object `ComposableSingletons$AnchorAlarmPluginKt` {
    /**
     * Composable lambda containing a barcode scanner that sets remote anchor token
     */
    internal var lambda_1: @Composable ScreenContext.(NavBackStackEntry) -> Unit = {
        RemoteAnchorBarcodeScanner()
    }

    /** Map content showing the anchor alarm. */
    internal var lambda_2: @Composable MapContext.(String) -> Unit = {
        AnchorAlarmAlarmMap(
                AnchorAlarmPlugin.showSetResetMenuItems,
                AnchorAlarmPlugin.shareMenuItemFirst)
    }

    /** Map content for editing the anchor alarm polygon. */
    internal var lambda_3: @Composable MapContext.(String) -> Unit = {
        AnchorAlarmMapPolygonEdit()
    }
}
