/*
 * Describes a named tile layer whose tiles come from an optional file, URL list or TileProvider,
 * with mutable transparency and zIndex.
 */
package com.fenletix.android.map.model

import com.fenletix.android.map.api.TileProvider
import java.io.File

class TileOverlay(
		val name: String,
		val file: File? = null,
		val urls: List<String>? = null,
		val provider: TileProvider? = null,
		@Deprecated("Remove") @Suppress("MemberVisibilityCanBePrivate") var transparency: Float = 0f,
		var zIndex: Float = 0f,
) {
}
