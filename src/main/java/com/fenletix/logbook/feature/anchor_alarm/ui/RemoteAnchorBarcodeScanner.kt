/*
 * Shows a full-screen camera barcode scanner only after camera permission is handled. Each scanned
 * barcode's text is turned into a nullable URI and registered as a remote anchor, and then the
 * screen removes itself from the navigation back stack.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.fenletix.android.feature.camerax.CameraBarcode
import com.fenletix.android.feature.camerax.CameraPermissionWrapper
import com.fenletix.android.support.toUriOrNull
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.anchor_alarm.registerRemoteAnchor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun ScreenContext.RemoteAnchorBarcodeScanner() {
    val context = LocalContext.current
    // The scope is tied to this composition, so a registration started from the scan callback is
    // cancelled if the screen leaves composition first.
    val scope = rememberCoroutineScope()
    CameraPermissionWrapper {
        CameraBarcode(
            modifier = Modifier.fillMaxSize(),
            onBarcode = { barcode ->
                scope.launch {
                    context.registerRemoteAnchor(barcode.toUriOrNull())
                    // The back-stack pop waits for the registration call to return, so the scanner
                    // closes only after that call has finished.
                    withContext(Dispatchers.Main) {
                        navController.popBackStack()
                    }
                }
            })
    }
}
