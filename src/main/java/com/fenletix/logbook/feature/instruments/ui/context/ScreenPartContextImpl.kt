/*
 * Wraps a screen context, forwarding all its members by delegation, and adds fixed screen and part
 * indices.
 */
package com.fenletix.logbook.feature.instruments.ui.context

import com.fenletix.android.ui.compose.main.ScreenContext

class ScreenPartContextImpl(screenContext: ScreenContext,
							override val screenIndex: Int,
							override val partIndex: Int) : ScreenPartContext,
	ScreenContext by screenContext
