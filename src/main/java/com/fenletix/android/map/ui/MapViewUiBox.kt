/*
 * Sets the screen title, then fills a full-size box with every map UI entry registered under
 * "PERMANENT" and under the given feature. Each entry receives one shared context that combines
 * the map context with the box scope.
 */
package com.fenletix.android.map.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.map.R
import com.fenletix.android.ui.compose.main.Title

@Composable
fun MapContext.MapViewUiBox(feature: String) {
   // Falls back to the localized map string when the registry has no title.
   Title(title = MapRegistry.title ?: stringResource(id = R.string.map))
   Box(modifier = Modifier.fillMaxSize()) {
      // Permanent entries always come before the feature's own, and a key with no entries adds an
      // empty list. Keying on feature rebuilds the list when the feature changes.
      val uis by remember(feature) { derivedStateOf { MapRegistry.ui["PERMANENT"].orEmpty() + MapRegistry.ui[feature].orEmpty() } }
      val boxContext by remember { derivedStateOf { MapBoxContextImpl(mapContext = this@MapViewUiBox, boxScope = this@Box) } }
      uis.forEach { it(boxContext) }
   }
}
