/*
 * Exposes a screen's context together with screen and part indices.
 */
package com.fenletix.logbook.feature.instruments.ui.context

import com.fenletix.android.ui.compose.main.ScreenContext

interface ScreenPartContext : ScreenContext {
	val screenIndex: Int
	val partIndex: Int
}
